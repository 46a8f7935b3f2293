/*
 * Feeds a list view of image folders, with an extra first row summing up all folders and one row
 * per Folder after it. setData supplies the folders and setSelectIndex marks a row, and each of
 * them triggers a redraw. getView fills recycled rows through ViewHolder and loads cover
 * thumbnails from files with Picasso, falling back to a gray image. Positions are shifted by one
 * throughout, so adapter position i maps to folder index i - 1.
 */
package com.velrovo.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrovo.library.R;
import com.velrovo.library.bean.Folder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount and getView work before setData is called.
     */
    private List<Folder> mFolders = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Adapter position of the highlighted row, so 0 means the all-images row, which is highlighted
     * at first.
     */
    int selectedIndex = 0;

    public FolderAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext.getResources().getDimensionPixelOffset(R.dimen.mis_folder_cover_size);
    }

    /**
     * Sums the media list sizes of all folders, skipping null lists; folders holding 3 and 5
     * entries give 8, and no folders give 0.
     */
    private int getTotalImageSize(){
        int result = 0;
        if (mFolders != null && mFolders.size() > 0){
            for (Folder f : mFolders){
                if (f.mediaStoreList != null) result += f.mediaStoreList.size();
            }
        }
        return result;
    }

    // One extra row at position 0 for the "all images" entry
    @Override
    public int getCount() {
        return mFolders.size() + 1;
    }

    @Override
    public Folder getItem(int i) {
        // Position 0 has no folder behind it; other positions shift down by one, so position 3
        // returns mFolders index 2.
        if (i == 0) return null;
        return mFolders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public int getSelectIndex() {
        return selectedIndex;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The ViewHolder constructor stores itself as the new view's tag, which is how recycled
        // views get their holder back.
        if (view == null) {
            view = mInflater.inflate(R.layout.mis_list_item_folder, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A recycled view without a holder tag is returned unbound.
        if (holder == null) return view;
        if (i == 0){
            holder.nameText.setText(R.string.mis_folder_all);
            holder.pathText.setText(R.string.sd_card);
            holder.sizeText.setText(mContext.getResources().getString(R.string.mis_photo_unit, getTotalImageSize()));
            // The all-images row borrows the first folder's cover; with no folders the cover view
            // keeps whatever image it already showed.
            if (mFolders.size() > 0){
                Folder f = mFolders.get(0);
                if (f != null && f.cover != null) {
                    Picasso.with(mContext)
                            .load(new File(f.cover.path))
                            .error(R.drawable.ic_photo_gray_63dp)
                            .resize((int)mContext.getResources().getDimension(R.dimen.mis_folder_cover_size),
                                    (int)mContext.getResources().getDimension(R.dimen.mis_folder_cover_size))
                            .centerCrop()
                            .into(holder.coverImage);
                }else {
                    holder.coverImage.setImageResource(R.drawable.ic_photo_gray_63dp);
                }

            }
        }else {
            Folder folder = getItem(i);
            holder.bind(folder);
        }

        // Set on every row, recycled ones included, so a view reused from the selected position
        // loses its indicator.
        if (selectedIndex == i){
            holder.indicatorImage.setVisibility(View.VISIBLE);
        }else {
            holder.indicatorImage.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public void setData(List<Folder> folders) {
        // A non-empty list is kept by reference; null or empty input clears the current folders,
        // leaving only the all-images row.
        if (folders != null && folders.size() > 0)
            mFolders = folders;
        else
            mFolders.clear();
        notifyDataSetChanged();
    }

    public void setSelectIndex(int i){
        // Choosing the already highlighted position skips the redraw.
        if (selectedIndex == i) return;

        selectedIndex = i;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView coverImage;
        TextView nameText;
        TextView pathText;
        TextView sizeText;
        ImageView indicatorImage;

        ViewHolder(View view) {
            coverImage = (ImageView) view.findViewById(R.id.cover);
            nameText = (TextView) view.findViewById(R.id.name);
            pathText = (TextView) view.findViewById(R.id.path);
            sizeText = (TextView) view.findViewById(R.id.size);
            indicatorImage = (ImageView) view.findViewById(R.id.indicator);
            view.setTag(this);
        }

        void bind(Folder folder) {
            // A null folder leaves the row's earlier contents in place.
            if (folder == null) return;
            nameText.setText(folder.name);
            pathText.setText(folder.path);
            // A folder whose media list is null shows the no-photo text instead of a count.
            if (folder.mediaStoreList != null){
                sizeText.setText(mContext.getResources().getString(R.string.mis_photo_unit, folder.mediaStoreList.size()));
            }else {
                sizeText.setText(mContext.getResources().getString(R.string.mis_no_photo_unit));
            }

            if (folder.cover != null) {
                Picasso.with(mContext)
                        .load(new File(folder.cover.path))
                        .placeholder(R.drawable.ic_photo_gray_63dp)
                        .resize((int)mContext.getResources().getDimension(R.dimen.mis_folder_cover_size),
                                (int)mContext.getResources().getDimension(R.dimen.mis_folder_cover_size))
                        .centerCrop()
                        .into(coverImage);
            }else{
                coverImage.setImageResource(R.drawable.ic_photo_gray_63dp);
            }
        }
    }
}
