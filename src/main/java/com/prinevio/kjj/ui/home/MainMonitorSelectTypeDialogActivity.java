/*
 * Shows a filter dialog with three tabs (monitor types, dates and event types) that share one list
 * view, and returns the user's picks to the caller. init reads the option lists from the JSON
 * "content" extra, gives each list its own adapter and wires every click handler. Row taps only
 * flip select flags on the activity's own lists, and nothing is sent back until confirm. The
 * confirm handler reads those flags and the date index pos, builds three strings and returns them
 * as result 1001. The time tab also shows a start/end panel backed by a date picker.
 */
package com.prinevio.kjj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.ui.main.adapter.MonitorSelectItemAdapter1;
import com.prinevio.kjj.ui.main.adapter.MonitorSelectItemAdapter2;
import com.prinevio.kjj.ui.main.adapter.MonitorSelectItemAdapter3;
import com.prinevio.kjj.ui.main.bean.DateList;
import com.prinevio.kjj.ui.main.bean.EventTypeList;
import com.prinevio.kjj.ui.main.bean.MainMonitorSelectTypesBean;
import com.prinevio.kjj.ui.main.bean.MonitorTypeList;
import com.prinevio.kjj.utils.JsonUtils;

import io.reactivex.functions.Function3;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainMonitorSelectTypeDialogActivity extends BaseActivity {

    ImageView ivClose;
    TextView tvConfirm;
    TextView tvTypeMonitor;
    TextView tvTypeTime;
    TextView tvTypeEvent;
    TextView tvStartTime;
    TextView tvEndTime;
    ImageView ivClearStartTime;
    ImageView ivClearEndTime;
    LinearLayout llTime;

    RecyclerView rvList;

    /**
     * Monitor options from the deserialized bean; each entry's select flag is toggled by row taps
     * and read by the confirm handler.
     */
    private List<MonitorTypeList> monitorTypeLists;
    MonitorSelectItemAdapter1 monitorAdapter;

    MonitorSelectItemAdapter2 eventAdapter;
    MonitorSelectItemAdapter3 dateAdapter;
    /**
     * Event options; multi-select like the monitor list, and joined by id rather than value on
     * confirm.
     */
    private List<EventTypeList> eventTypeLists;
    /**
     * Date options; unlike the other two lists at most one entry is selected, tracked by pos.
     */
    private List<DateList> datelist;
    /**
     * Index of the highlighted tab (0 monitor, 1 time, 2 event), kept in step by selectTab.
     */
    private int types = 0;
    /**
     * Index of the selected date row, or -1 when no date is chosen; confirm turns -1 into the
     * string "-1".
     */
    public int pos = -1;
    public int timeType = 1;// 1开始时间 2结束时间

    private TimePickerView pvTime;
    /**
     * No-op callback that returns null; the confirm handler runs it first and builds the result
     * only while it is non-null.
     */
    private Function3<String,String,String, Void> function = new Function3<String, String, String, Void>() {
        @Override
        public Void apply(String monitorType, String eventType, String dateType) {
            return null;
        }
    };
    private MainMonitorSelectTypesBean typesBean;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_main_selecttype_list_new;
    }

    @Override
    public void initView() {
        init(mActivity);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @Override
    public void onPauseMobclickAgent() {

    }

    @Override
    public void initPresenter() {

    }

    private void init(Context context) {
        // The caller must pass the option lists as JSON under "content"; the three lists below
        // come straight from that bean.
        typesBean = JsonUtils.deserialize(getIntent().getStringExtra("content"), MainMonitorSelectTypesBean.class);
        monitorTypeLists = typesBean.getMonitorTypeList();
        eventTypeLists = typesBean.getEventTypeList();
        datelist = typesBean.getDateList();

        ivClose = findViewById(R.id.iv_close);
        tvConfirm = findViewById(R.id.tv_true);
        tvTypeMonitor = findViewById(R.id.tv_type1);
        tvTypeTime = findViewById(R.id.tv_type2);
        tvTypeEvent = findViewById(R.id.tv_type3);
        rvList = findViewById(R.id.rv_list);
        RelativeLayout rlSeekType = findViewById(R.id.rl_seekType);
        llTime = findViewById(R.id.ll_time);
        ivClearStartTime = findViewById(R.id.iv_clear1);
        ivClearEndTime = findViewById(R.id.iv_clear2);
        tvStartTime = findViewById(R.id.tv_selectTime1);
        tvEndTime = findViewById(R.id.tv_selectTime2);
        TextView tvReplace = findViewById(R.id.tv_replace);
        // Starts on tab 0, which matches the monitor adapter attached to the list a few lines
        // below.
        selectTab(types);
        monitorAdapter = new MonitorSelectItemAdapter1(context);
        monitorAdapter.setList(monitorTypeLists);
        eventAdapter = new MonitorSelectItemAdapter2(context);
        eventAdapter.setList(eventTypeLists);
        dateAdapter = new MonitorSelectItemAdapter3(context);
        dateAdapter.setList(datelist);
        rvList.setAdapter(monitorAdapter);


        // Multi-select: each tap flips one item's flag, and the whole list is redrawn so the row
        // shows its new state.
        monitorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                if (monitorTypeLists.get(position).isSelect()) {
                    monitorTypeLists.get(position).setSelect(false);
                } else {
                    monitorTypeLists.get(position).setSelect(true);
                }
                monitorAdapter.notifyDataSetChanged();
            }
        });
        eventAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                if (eventTypeLists.get(position).isSelect()) {
                    eventTypeLists.get(position).setSelect(false);
                } else {
                    eventTypeLists.get(position).setSelect(true);
                }
                eventAdapter.notifyDataSetChanged();
            }
        });
        dateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                // single choice: tapping the selected item again clears the selection
                if (pos != -1 && pos == position) {
                    datelist.get(position).setSelect(false);
                    pos = -1;
                } else {
                    // Selecting a new row clears every flag first and then sets only this one, so
                    // switching from row 1 to row 3 leaves only row 3 selected.
                    pos = position;
                    dateAdapter.setTypes(position);
                    for (int i = 0; i < datelist.size(); i++) {
                        datelist.get(i).setSelect(false);
                    }
                    datelist.get(pos).setSelect(true);
                }

                dateAdapter.notifyDataSetChanged();
            }
        });

        // The callback runs first, then the selection is returned and the dialog closes.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (null != function) {
                        String monitorType = "";// 类型
                        // Joins the values of selected items with commas in list order; if items 0
                        // and 2 are selected with values 3 and 7 the string is "3,7", and with
                        // none selected it stays empty.
                        for (int i = 0; i < monitorTypeLists.size(); i++) {
                            if (monitorTypeLists.get(i).isSelect()) {// 已选择
                                if (monitorType.length() > 0) {
                                    monitorType += "," + monitorTypeLists.get(i).getValue();
                                } else {
                                    monitorType = "" + monitorTypeLists.get(i).getValue();
                                }
                            }
                        }
                        String eventType = "";// 类型
                        for (int i = 0; i < eventTypeLists.size(); i++) {
                            if (eventTypeLists.get(i).isSelect()) {// 已选择
                                if (eventType.length() > 0) {
                                    eventType += "," + eventTypeLists.get(i).getId();
                                } else {
                                    eventType = "" + eventTypeLists.get(i).getId();
                                }
                            }
                        }
                        String dateType = "";//时间
                        // With no date row chosen the caller receives "-1" instead of an empty
                        // string.
                        if (pos == -1) {
                            dateType = "-1";
                        } else {
                            dateType = datelist.get(pos).getValue();
                        }
                        // The callback gets the same three strings that go into the result intent.
                        function.apply(monitorType, eventType, dateType);
                        Intent intent = new Intent();
                        intent.putExtra("content1", monitorType);
                        intent.putExtra("content2", eventType);
                        intent.putExtra("content3", dateType);
                        // The caller reads the picks from extras content1, content2 and content3
                        // under result code 1001; the start/end labels are not part of the result.
                        setResult(1001, intent);
                        finish();
                    }


                } catch (Exception e) {
                    // Any exception while building the result is only printed, so no result is set
                    // and the dialog stays open.
                    e.printStackTrace();
                }

            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All three tabs reuse one RecyclerView by swapping adapters; the select flags live on the
        // lists, so picks survive switching tabs.
        tvTypeMonitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
                rvList.setAdapter(monitorAdapter);
                rvList.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
            }
        });
        // The time tab shows the date list together with the start/end panel.
        tvTypeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                rvList.setAdapter(dateAdapter);
                rvList.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.VISIBLE);
            }
        });
        tvTypeEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
                rvList.setAdapter(eventAdapter);
                rvList.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
            }
        });
        ivClearStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing puts the placeholder text back and hides the clear icon until a new
                // date is picked.
                tvStartTime.setText("选择开始时间");
                ivClearStartTime.setVisibility(View.GONE);
            }
        });
        ivClearEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvEndTime.setText("选择结束时间");
                ivClearEndTime.setVisibility(View.GONE);
            }
        });
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeType must be set before the picker is built and shown, because its callback
                // reads it to decide which label to fill.
                timeType = 1;
                showTimeDialog();
                pvTime.show();
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 2;
                showTimeDialog();
                pvTime.show();
            }
        });
        // Built once during init so pvTime already exists; each label tap rebuilds it so it
        // reopens on the current day.
        showTimeDialog();


    }

    /**
     * Sets types and gives the chosen tab the highlight colour and selected state while the other
     * two get white; an index outside 0–2 changes nothing.
     */
    private void selectTab(int index) {
        if (index == 0) {
            types = 0;
            tvTypeMonitor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fff5fbff));
            tvTypeTime.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            tvTypeEvent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            tvTypeMonitor.setSelected(true);
            tvTypeTime.setSelected(false);
            tvTypeEvent.setSelected(false);
        } else if (index == 1) {
            types = 1;
            tvTypeMonitor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            tvTypeTime.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fff5fbff));
            tvTypeEvent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            tvTypeMonitor.setSelected(false);
            tvTypeTime.setSelected(true);
            tvTypeEvent.setSelected(false);
        } else if (index == 2) {
            types = 2;
            tvTypeMonitor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            tvTypeTime.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            tvTypeEvent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fff5fbff));
            tvTypeMonitor.setSelected(false);
            tvTypeTime.setSelected(false);
            tvTypeEvent.setSelected(true);
        }

    }

    /**
     * Builds a new picker with only year, month and day columns, limited to the fixed early bound
     * through today and opening on today.
     */
    private void showTimeDialog() {
        //获取当前时间
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        Date date = new Date();
        startDate.setTime(date);
        // Calendar months are zero-based, so 0 here is the first month of the year.
        startDate.set(1991, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 11, 30);

        //时间选择器实例化
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选择完时间回调
                // Writes the chosen date to whichever label opened the picker and shows its clear
                // icon.
                if (timeType == 1) {
                    tvStartTime.setText(getTime(date));
                    ivClearStartTime.setVisibility(View.VISIBLE);
                } else if (timeType == 2) {
                    tvEndTime.setText(getTime(date));
                    ivClearEndTime.setVisibility(View.VISIBLE);
                }

            }
        })

                //年月日时分秒 可以根据自己的需求显示 默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, selectedDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_378EE1))//确定按钮文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.color_378EE1))//选中项文字颜色
                .build();

        // Shows the current date, which is also the latest date the range allows.
        pvTime.setDate(selectedDate);//将当前日期显示在选择器上
        pvTime.isDialog();
    }

    /**
     * Formats as a four-digit year, then two-digit month and day, separated by slashes.
     */
    private String getTime(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }
}
