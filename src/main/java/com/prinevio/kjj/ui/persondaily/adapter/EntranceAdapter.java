/*
 * Binds a RecyclerView of daily sentence rows. The row count comes from homeEntrances, but row
 * data comes from mDatas shifted by posit, so a page can show a slice of a longer list with
 * continuing numbers. Each bind fills the name, tag, optional company line and row number. It then
 * shows either a shareholder block with a "see more" request or keyword-spanned sentence text.
 * Click listeners are reattached on every bind and capture that row's bean. Any exception during
 * binding is printed, and the row stays partly bound.
 */
package com.prinevio.kjj.ui.persondaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.bean.KeyNameBean;
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean;
import com.prinevio.kjj.ui.webview.PdfWebActivity;
import com.prinevio.kjj.utils.BehaviorRequest;
import com.prinevio.kjj.utils.ClickableSpanTouchListener;
import com.prinevio.kjj.utils.ExtKt;
import com.prinevio.kjj.utils.JsonUtils;
import com.prinevio.kjj.utils.aop.CheckSingleClick;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntranceAdapter extends RecyclerView.Adapter<EntranceAdapter.EntranceViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Indexed with adapter position plus posit, so it must hold at least posit +
     * homeEntrances.size() items or the bind falls into the catch.
     */
    private List<SentenceBean> mDatas;
    /**
     * Only its size is read here, to set the number of rows.
     */
    private List<SentenceBean> homeEntrances;
    /**
     * Offset added to adapter positions for both item ids and data lookup; 0 means no shift.
     */
    private int posit;
    Typeface typeface;
    private int mIndex;
    private int mPageSize;

    public EntranceAdapter(Context context, List<SentenceBean> listEntrance, List<SentenceBean> datas,int ml, int index, int pageSize, Typeface typeface) {
        mContext = context;
        mDatas = listEntrance;
        homeEntrances = datas;
        this.typeface = typeface;
        mPageSize = pageSize;
        mIndex = index;
        posit = ml;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return homeEntrances.size();
    }

    @Override
    public long getItemId(int position) {
        // Example: with posit 10, position 2 gives id 12; the zero branch returns the same value
        // the sum would.
        if (posit == 0) {
            return position;
        }

        return position + posit;

    }


    @Override
    public void onBindViewHolder(EntranceViewHolder holder, int position) {
        try {
            String code = "";
            // From here on, position is the index into mDatas rather than the adapter position.
            if (posit != 0) {
                position = position + posit;
            }
            final SentenceBean sentenceBean = mDatas.get(position);
            holder.tv_name.setElegantTextHeight(true);
            holder.tv_textcontent.setElegantTextHeight(true);
            holder.tv_company.setElegantTextHeight(true);
            holder.tv_name.setTypeface(typeface);
            holder.tv_company.setTypeface(typeface);
            //正文字重
            holder.tv_textcontent.setTypeface(typeface);

            // The displayed number is one-based, so with posit 10 the first row shows "11".
            holder.tv_position.setText(position + 1 + "");

            holder.tv_position.setVisibility(View.VISIBLE);

            //显示公司简称
            if (sentenceBean.getInfoType() == 2) {
                // Info type 2 shows the company line: stock name with the code in brackets when a
                // stock code exists, otherwise the company name, otherwise blank.
                holder.tv_company.setVisibility(View.VISIBLE);
                holder.tv_company.setText("");
                if (sentenceBean.getPeopleCompnayObj() != null && sentenceBean.getPeopleCompnayObj().getCompanyName() != null && sentenceBean.getPeopleCompnayObj().getCompanyName().length() > 0) {
                    String str = "";
                    if (!TextUtils.isEmpty(sentenceBean.getPeopleCompnayObj().getStockCode())) {
                        str = sentenceBean.getPeopleCompnayObj().getStockName() + "(" + sentenceBean.getPeopleCompnayObj().getStockCode() + ")";

                    } else {
                        str = sentenceBean.getPeopleCompnayObj().getCompanyName();
                    }
                    holder.tv_company.setText(str);
                }
            } else {
                holder.tv_company.setText("");
            }

            // The marker alone is longer than six characters, so taking the last six is always in
            // range; an id ending in 123456 shows "Name(123456)". For other ids, code stays empty.
            if (sentenceBean.getInfoId().contains("baseListedGpdm")) {
                //如果是上市公司名字取代码
                code = sentenceBean.getInfoId().substring(sentenceBean.getInfoId().length() - 6, sentenceBean.getInfoId().length());
                //如果是公司拼接代码
                holder.tv_name.setText(sentenceBean.getInfoName() + "(" + code + ")");
            } else {
                holder.tv_name.setText(sentenceBean.getInfoName());
            }
            holder.tv_type.setText(sentenceBean.getTagStr());

            // Set on every row, whichever of the two blocks is shown.
            holder.tv_textcontent.setOnTouchListener(new ClickableSpanTouchListener());
            //十大股东
            if (sentenceBean.getSentenceType() == 2 || sentenceBean.getSentenceType() == 3 || sentenceBean.getSentenceType() == 4||sentenceBean.getSentenceType()==6) {
                // Sentence types 2, 3, 4 and 6 replace the plain text with the shareholder block.
                holder.ll_tenHolder.setVisibility(View.VISIBLE);
                holder.tv_textcontent.setVisibility(View.GONE);
                holder.tv_tenTitle.setText(sentenceBean.getSentence());
                // Copied to an effectively final local so the anonymous listener can capture it.
                String finalCode = code;
                holder.tv_seeTenMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击事件
                        Map map=new HashMap();
                        // eventId is sent for every type. Types 4 and 6 each call their own
                        // request, while types 2 and 3 also send the type as shareholderType. The
                        // title is "Name(code) sentence", with empty brackets when code is empty.
                        map.put("eventId",String.valueOf(sentenceBean.getEventId()));
                        if (sentenceBean.getSentenceType() == 4) {
                            BehaviorRequest.requestAgentResearchShareList(mContext, sentenceBean.getInfoName() + "(" + finalCode + ") " + sentenceBean.getSentence(),map);
                        } else if (sentenceBean.getSentenceType() == 6) {
                            BehaviorRequest.requestLTTenHolderShareList(mContext, sentenceBean.getInfoName() + "(" + finalCode + ") " + sentenceBean.getSentence(),map);
                        } else {
                            map.put("shareholderType",String.valueOf(sentenceBean.getSentenceType()));
                            BehaviorRequest.requestTenHolderShareList(mContext, sentenceBean.getInfoName() + "(" + finalCode + ") " + sentenceBean.getSentence(),map);
                        }
                    }
                });
            } else {
                holder.ll_tenHolder.setVisibility(View.GONE);
                holder.tv_textcontent.setVisibility(View.VISIBLE);
                // An empty sentence skips span building and clears the text view's content.
                if (sentenceBean.getSentence().length() > 0) {
                    // Trimming happens after the length check, so a sentence of only spaces
                    // produces an empty builder.
                    String sentenceStr = sentenceBean.getSentence().trim();
                    SpannableStringBuilder builder = new SpannableStringBuilder(sentenceStr);
                    // The TypeToken keeps the generic List<KeyNameBean> type so JsonUtils can
                    // deserialize the keyword JSON into that element type.
                    Type type = new TypeToken<List<KeyNameBean>>() {
                    }.getType();
                    ArrayList<KeyNameBean> keyNameBeanArrayList = (ArrayList<KeyNameBean>) JsonUtils.deserialize(sentenceBean.getKeywordInfoArr(), type);
                    //设置文本点击事件
                    ExtKt.TextSpanClicks(mContext, keyNameBeanArrayList, builder);


                    holder.tv_textcontent.setText(builder);
                } else {
                    holder.tv_textcontent.setText("");
                }
            }

            // 日常播报正文点击事件//公告
            holder.tv_textcontent.setOnClickListener(new View.OnClickListener() {
                @CheckSingleClick
                @Override
                public void onClick(View view) {

                    // Only type 1 with a non-empty fileUrl opens the PDF page, passing the
                    // sentence as the title; taps on the text do nothing for other types.
                    if (sentenceBean.getSentenceType() == 1
                            && !TextUtils.isEmpty(sentenceBean.getFileUrl()) && sentenceBean.getFileUrl().length() > 0) {
                        Intent intent = new Intent(mContext, PdfWebActivity.class);
                        intent.putExtra("title", sentenceBean.getSentence());
                        intent.putExtra("pdfurl", sentenceBean.getFileUrl());
                        mContext.startActivity(intent);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @CheckSingleClick
                @Override
                public void onClick(View v) {
                    // A tap anywhere else on the row opens the detail page for the same bean.
                    ExtKt.JumpDetails(mContext, sentenceBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public EntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the layout params of the XML root.
        EntranceViewHolder holder = new EntranceViewHolder(mLayoutInflater.inflate(R.layout.item_single_jiujingsentence, parent, false));
        return holder;
    }

    /**
     * Caches the row's child views once, so binds do not repeat findViewById.
     */
    class EntranceViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_item;
        private TextView tv_type;
        private TextView tv_name;
        private TextView tv_company;
        private TextView tv_position;
        private TextView tv_textcontent;
        private LinearLayout ll_tenHolder;//十大股东布局
        private TextView tv_tenTitle;
        private TextView tv_seeTenMore;

        public EntranceViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_dailyContent);
            tv_type = itemView.findViewById(R.id.tv_Type);
            tv_name = itemView.findViewById(R.id.tv_Name);
            tv_company = itemView.findViewById(R.id.tv_companyName);
            tv_position = itemView.findViewById(R.id.tv_pos);
            tv_textcontent = itemView.findViewById(R.id.tv_texcontent);
            ll_tenHolder = itemView.findViewById(R.id.ll_tenHolder);
            tv_tenTitle = itemView.findViewById(R.id.tv_tenTitle);
            tv_seeTenMore = itemView.findViewById(R.id.tv_seeTenMore);
        }
    }
}
