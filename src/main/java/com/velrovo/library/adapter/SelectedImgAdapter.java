/*
 * Shows thumbnails for a list of image file paths in a RecyclerView, each cell resized to a square
 * taken from the selected-image dimension. Paths that point to no existing file get a gray
 * placeholder. A tap on a cell's checkbox goes to the registered listener with that cell's path
 * and position; with no listener set the tap does nothing.
 */
package com.velrovo.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.library.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectedImgAdapter extends RecyclerView.Adapter<SelectedImgAdapter.ImageHolder>{
    private Context context;
    /**
     * Side length in pixels for every thumbnail, read once from resources in the constructor.
     */
    private int mGridWidth;

    private List<String> mSeletedImgs = new ArrayList<>();

    private OnSelectedImgItemClickListener onSelectedImgItemClickListener;

    public SelectedImgAdapter(Context context) {
        this.context = context;
        this.mGridWidth = (int) context.getResources().getDimension(R.dimen.mis_selected_img_size);
    }

    @Override
    public int getItemCount() {
        return mSeletedImgs.size();
    }

    public void setOnSelectedImgItemClickListener(OnSelectedImgItemClickListener onSelectedImgItemClickListener) {
        this.onSelectedImgItemClickListener = onSelectedImgItemClickListener;
    }

    /**
     * The given list becomes the data directly, and this method itself sends no change
     * notification.
     */
    public void setmSeletedImgs(List<String> mSeletedImgs) {
        this.mSeletedImgs = mSeletedImgs;
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {
        // Each entry is treated as a file path, and the file is checked for existence before
        // loading.
        File file = new File(mSeletedImgs.get(position));
        if (file.exists()){
            Picasso.with(context)
                    .load(file)
                    .placeholder(R.drawable.ic_photo_gray_63dp)
                    .resize(mGridWidth, mGridWidth)
                    .centerCrop()
                    .into(holder.image);
        }else {
            holder.image.setImageResource(R.drawable.ic_photo_gray_63dp);
        }

        // The click listener is replaced on every bind, so a recycled holder reports the path and
        // position it was last bound to.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectedImgItemClickListener != null){
                    onSelectedImgItemClickListener.onCheckClick(mSeletedImgs.get(position), position);
                }
            }
        });
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mis_list_item_seleted_img, parent, false);
        return new ImageHolder(view);
    }


    static class ImageHolder extends RecyclerView.ViewHolder{
        ImageView image;
        AppCompatCheckBox checkBox;
        public ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_selected_item);
            checkBox = (AppCompatCheckBox)itemView.findViewById(R.id.cb_selected_item);
        }
    }

    /**
     * Receives the path and adapter position of the cell whose checkbox was tapped.
     */
    public interface OnSelectedImgItemClickListener{
        public void onCheckClick(String path, int pos);
    }
}
