/*
 * Supplies a `VHBaseAdapter` table of funds. `titleData` gives the column headers, and its size
 * sets the column count. `dataList` gives one row per fund. `getTableCellView` maps each column
 * index to a `FundProductSortListBean` field, using a nine-column mapping when there are more than
 * five titles and a four-column mapping otherwise. A header tap reports its column to the listener
 * set through `setListener`, and the header matching `setCheckPosition` is tinted. A row tap opens
 * a detail screen chosen by the fund's `infoId`.
 */
package com.prinevio.kjj.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prinevio.kjj.R;
import com.prinevio.kjj.listener.HMyItemListClickListener;
import com.prinevio.kjj.listener.MyItemListClickListener;
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity;
import com.prinevio.kjj.ui.main.bean.FundProductSortListBean;
import com.prinevio.kjj.utils.BehaviorRequest;
import com.prinevio.kjj.views.vhtableview.VHBaseAdapter;

import java.util.List;

public class VHTableAdapter implements VHBaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private LayoutInflater inflater1;
    /**
     * Set only through `setListener`. Header clicks call it without a null check, so it must be
     * set before headers can be tapped.
     */
    MyItemListClickListener itemClickListener;

    // 模拟表格内容
    private List<String> titleData;  //标题栏
    private List<FundProductSortListBean> dataList; //内容栏

    //按列排序
    private int lieposition;

    /**
     * Holds the caller's lists themselves, not copies. Neither list may be null, since every count
     * and cell read dereferences them.
     */
    public VHTableAdapter(Context context, List<String> titleData, List<FundProductSortListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.titleData = titleData;
        inflater = LayoutInflater.from(context);
        inflater1 = LayoutInflater.from(context);
    }

    @Override
    public int getContentRows() {
        return dataList.size();
    }

    @Override
    public int getContentColumn() {
        return titleData.size();
    }

    @Override
    public View getTableCellView(int row, int column, View convertView,
                                 ViewGroup parent) {
        View content = null;
        // Cells are recycled across columns, so fund-code visibility, gravity, background,
        // padding and text color are reset on every call.
        if (convertView == null) {
            content = inflater1.inflate(R.layout.item_tab_content1, parent, false);
        } else {
            content = convertView;
        }
        final TextView textView = (TextView) content.findViewById(R.id.tv_title);
        final TextView tv_fundcode = (TextView) content.findViewById(R.id.tv_fundcode);
        // On the first use of a cell view, the layout's own text colors are cached in a tag keyed
        // by `R.id.tv_title`. Every later call restores them, which undoes red or green set for
        // another column on a recycled cell.
        Object defaultColors = textView.getTag(R.id.tv_title);
        if (defaultColors == null) {
            defaultColors = textView.getTextColors();
            textView.setTag(R.id.tv_title, defaultColors);
        }
        textView.setTextColor((ColorStateList) defaultColors);
        LinearLayout linearLayout = (LinearLayout) content.findViewById(R.id.ll_title);
        content.setBackgroundResource(R.color.white);
        content.setPadding(30, 20, 20, 20);

        try {
            tv_fundcode.setVisibility(View.GONE);
            if (column == 0) {
                linearLayout.setGravity(Gravity.LEFT);
            } else {
                linearLayout.setGravity(Gravity.CENTER);
            }
            // More than five titles selects the full mapping: 0 is name plus code, 1 is unit net
            // value, 2 to 7 are signed ratios, and 8 is fund scale in red, with "--" when empty.
            // Otherwise 0 is name plus code, 1 is net value, 2 is the one-year ratio, and 3 is the
            // ratio to now.
            if (titleData.size() > 5) {
                if (column == 0) {
                    // The name column is sized to 500 by 60 pixels. If the parent does not supply
                    // `LinearLayout.LayoutParams`, the cast throws and the catch below empties the
                    // text.
                    LinearLayout.LayoutParams columnlp = (LinearLayout.LayoutParams) content.getLayoutParams();
                    columnlp.width = 500;//你想要的数值，这里单位是像素
                    columnlp.height = 60;
                    content.setLayoutParams(columnlp);
                    linearLayout.setGravity(Gravity.LEFT);

                    textView.setText(dataList.get(row).getFundName());
                    tv_fundcode.setText(dataList.get(row).getFundCode());
                    tv_fundcode.setVisibility(View.VISIBLE);
                } else if (column == 1) {
                    textView.setText(dataList.get(row).getUnitNetValue());
                } else if (column == 2) {
                    setTextAndColor(textView,dataList.get(row).getUnitNetValueRatio());
                } else if (column == 3) {
                    setTextAndColor(textView,dataList.get(row).getRatioMonthOne());
                } else if (column == 4) {
                    setTextAndColor(textView,dataList.get(row).getRatioMonthThree());
                } else if (column == 5) {
                    setTextAndColor(textView,dataList.get(row).getRatioYearOne());
                } else if (column == 6) {
                    setTextAndColor(textView,dataList.get(row).getRatioYearThree());
                } else if (column == 7) {
                    setTextAndColor(textView,dataList.get(row).getRatioToNow());
                } else if (column == 8) {
                    // A null fund scale throws here, and the catch leaves the cell empty.
                    if(dataList.get(row).getFundScale().length() > 0){
                        textView.setText(dataList.get(row).getFundScale());
                    }else{
                        textView.setText("--");
                    }

                    textView.setTextColor(ContextCompat.getColor(context,R.color.red_FA2820));
                }
            } else {
                if (column == 0) {
                    LinearLayout.LayoutParams columnlp = (LinearLayout.LayoutParams) content.getLayoutParams();
                    columnlp.width = 500;//你想要的数值，这里单位是像素
                    columnlp.height = 60;
                    content.setLayoutParams(columnlp);
                    linearLayout.setGravity(Gravity.LEFT);

                    textView.setText(dataList.get(row).getFundName());
                    tv_fundcode.setText(dataList.get(row).getFundCode());
                    tv_fundcode.setVisibility(View.VISIBLE);
                } else if (column == 1) {
                    textView.setText(dataList.get(row).getUnitNetValue());
                } else if (column == 2) {
                    setTextAndColor(textView,dataList.get(row).getRatioYearOne());
                } else if (column == 3) {
                    setTextAndColor(textView,dataList.get(row).getRatioToNow());
                }
            }

        } catch (Exception e) {
            // Any failure while filling a cell is logged, and that cell alone shows empty text, so
            // the rest of the table still renders.
            e.printStackTrace();
            textView.setText("");
        }

        // The text is always centered inside its `TextView`. Column 0's left alignment comes only
        // from the enclosing `LinearLayout`.
        textView.setGravity(Gravity.CENTER);
        return content;
    }

    /**
     * Empty input gives "--" and any text containing a dash stays as is, both in green. Anything
     * else gains a leading plus and turns red. For example, "1.5" becomes "+1.5" in red, "-0.3"
     * stays green, and "0" becomes "+0" in red.
     */
    private void setTextAndColor(TextView textView,String string){
        textView.setTextColor(ContextCompat.getColor(context,R.color.green_00A200));
        if (TextUtils.isEmpty(string)) {
            textView.setText("--");
        }else if (string.contains("-")) {
            textView.setText(string);
        }else{
            textView.setText("+"+string);
            textView.setTextColor(ContextCompat.getColor(context,R.color.red_FA2820));
        }
    }

    @Override
    public View getTitleView(int position, ViewGroup parent) {
        View title = inflater.inflate(R.layout.item_tab_text1, parent, false);
        final TextView textView = (TextView) title.findViewById(R.id.tv_title);
        final TextView tv_text = (TextView) title.findViewById(R.id.tv_text);

        // The first header always reads "名称", is 500 pixels wide like the name cells, and gets no
        // click handler.
        if (position == 0) {
            LinearLayout.LayoutParams columnlp = (LinearLayout.LayoutParams) textView.getLayoutParams();
            columnlp.width = 500;//你想要的数值，这里单位是像素
            columnlp.height = 50;
            textView.setLayoutParams(columnlp);
            textView.setVisibility(View.VISIBLE);
            textView.setText("名称");
            textView.setGravity(Gravity.LEFT);
        } else {
            // `lieposition` starts at 0, the name column, so no other header is tinted blue until
            // `setCheckPosition` is called.
            if (lieposition == position) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.blue_85));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            }
            textView.setGravity(Gravity.CENTER);
            textView.setVisibility(View.VISIBLE);
            textView.setText(titleData.get(position));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClickClassify(position);
                }
            });
        }

        title.setPadding(30, 10, 20, 10);

        return title;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public void OnClickContentRowItem(int row, View view) {
        // An `infoId` containing "baseProduct" goes through `BehaviorRequest.requestFundDetail`.
        // Any other opens `SimuProductDetailsActivity` with the fund code in the "code" extra.
        // `infoId` must be non-null, because `contains` is called on it.
        String infoId = dataList.get(row).getInfoId();
        if (infoId.contains("baseProduct")) {
            BehaviorRequest.requestFundDetail(context, infoId,"");
        } else {
            Intent intent = new Intent(context, SimuProductDetailsActivity.class);
            intent.putExtra("code",dataList.get(row).getFundCode());
            context.startActivity(intent);
        }
    }

    public void setCheckPosition(int position) {
        // Read only when headers are built in `getTitleView`, so the tint changes only for headers
        // built after this call.
        this.lieposition = position;
    }

    public void setHListener(HMyItemListClickListener listener) {}

    public void setListener(MyItemListClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
