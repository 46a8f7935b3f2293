/*
 * Bottom-sheet filter with two tabs: one picks a start and end date, the other toggles any number
 * of announcement types. The constructor copies the current dates and the AISelectTypesBean, then
 * init wires the views, adapters and listeners and finally builds a date picker that both date
 * fields share. A tap on a date label sets timeType, so the single picker callback knows which
 * field to fill. Confirm joins the ids of the selected types, normalises the date range and passes
 * both to the Function3 callback before dismissing, and dismiss drops the callback.
 */
package com.prinevio.kjj.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.commonlibrary.utils.ToastUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.main.adapter.AInoticeSelectItemAdapter;
import com.prinevio.kjj.ui.main.adapter.MonitorSelectItemAdapter3;
import com.prinevio.kjj.ui.main.bean.AISelectTypesBean;
import com.prinevio.kjj.ui.main.bean.AnnouncementTypeList;
import com.prinevio.kjj.ui.main.bean.DateList;
import com.prinevio.kjj.utils.DateUtil;

import io.reactivex.functions.Function3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AiNoticeSelectTypeDialog extends AppCompatDialog {
    /**
     * Receives the comma-joined type ids, the start date and the end date on confirm; it is null
     * until set and again after dismiss.
     */
    private Function3<String, String, String, Void> function3;
    ImageView closeView;
    TextView confirmView;
    TextView typeView1;
    TextView typeView2;
    TextView startTimeView;
    TextView endTimeView;
    TextView resetView;
    ImageView clearStartView;

    ImageView clearEndView;
    RecyclerView recyclerView;
    LinearLayout timeLayout;
    RelativeLayout panelLayout;
    private View rootView;
    private Context context;
    Window window;
    /**
     * Index of the chosen DateList row, or -1 when no row is chosen.
     */
    private int pos = -1;
    AInoticeSelectItemAdapter adapter;
    MonitorSelectItemAdapter3 adapter2;

    private TimePickerView pvTime;
    /**
     * Currently highlighted tab: 0 for dates, 1 for types, 2 for neither.
     */
    private int type = 0;
    /**
     * Target of the next picker result: 1 fills the start date, 2 fills the end date.
     */
    public int timeType = 1;
    /**
     * An empty string means the date is unset; the picker stores yyyy-MM-dd strings here.
     */
    String startdate = "";
    String enddate = "";
    private List<AnnouncementTypeList> data;
    private List<DateList> datelist;


    public AiNoticeSelectTypeDialog(Context context, AISelectTypesBean typesBean, String startdate, String enddate) {

        super(context, R.style.MaterialDialogSheet);
        // typesBean must be set before init, which reads its type list, its date list and, through
        // showTimeDialog, its start date.
        this.typesBean = typesBean;
        this.startdate = startdate;
        this.enddate = enddate;
        this.context = context;
        init(context);

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }

    /**
     * Produces the yyyy-MM-dd form that is stored in startdate and enddate and compared on
     * confirm. A new formatter is made on each call, so no SimpleDateFormat instance is shared.
     */
    private String getTime1(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private AISelectTypesBean typesBean;

    private void init(Context context) {

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_main_selecttype_list_new1, null);
        closeView = rootView.findViewById(R.id.iv_close);
        confirmView = rootView.findViewById(R.id.tv_true);
        typeView1 = rootView.findViewById(R.id.tv_type1);
        typeView2 = rootView.findViewById(R.id.tv_type2);
        recyclerView = rootView.findViewById(R.id.rcy_allList);
        clearStartView = rootView.findViewById(R.id.iv_clear1);
        clearEndView = rootView.findViewById(R.id.iv_clear2);
        startTimeView = rootView.findViewById(R.id.tv_selectTime1);
        endTimeView = rootView.findViewById(R.id.tv_selectTime2);
        resetView = rootView.findViewById(R.id.tv_replace);
        timeLayout = rootView.findViewById(R.id.ll_time);
        panelLayout = rootView.findViewById(R.id.panel);

        // Labels show the incoming dates with slashes, so yyyy-MM-dd is displayed as yyyy/MM/dd.
        if (!TextUtils.isEmpty(startdate)) {
            startTimeView.setText(startdate.replaceAll("-", "/"));
        }
        if (!TextUtils.isEmpty(enddate)) {
            endTimeView.setText(enddate.replaceAll("-", "/"));
        }

        data = typesBean.getAnnouncementTypeList();
        datelist = typesBean.getDateList();
        // selectTab needs typeView1, typeView2 and context, which are all assigned above.
        selectTab(type);
        adapter = new AInoticeSelectItemAdapter(context);
        adapter.setList(data);
        adapter2 = new MonitorSelectItemAdapter3(context);
        adapter2.setList(datelist);
        recyclerView.setAdapter(adapter2);
        adapter2.setTypes(pos);

        // The dialog opens on the dates tab, so the list is hidden and the date fields are shown.
        recyclerView.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {

                // Each tap flips one type's flag, so any number of types can be selected at once.
                if (data.get(i).isSelect()) {
                    data.get(i).setSelect(false);
                } else {
                    data.get(i).setSelect(true);
                }
                adapter.notifyDataSetChanged();

            }
        });
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Single choice. Tapping the chosen row again clears it and resets pos to -1.
                // Tapping another row clears every flag and then marks only that row, so with pos
                // 2, tapping row 4 leaves only row 4 selected.
                if (pos != -1 && pos == i) {
                    datelist.get(i).setSelect(false);
                    pos = -1;
                } else {
                    pos = i;
                    adapter2.setTypes(pos);
                    for (int j = 0; j < datelist.size(); j++) {
                        datelist.get(j).setSelect(false);
                    }
                    datelist.get(pos).setSelect(true);
                }
                adapter2.notifyDataSetChanged();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does nothing at all until a callback has been set.
                if (function3 != null) {
                    try {
                        String typeStr = "";
                        // Joins the ids of the selected types in list order with commas. For
                        // example, selected ids 3 and 7 give "3,7", and no selection gives an
                        // empty string.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).isSelect()) {
                                if (typeStr.length() > 0)
                                    typeStr = typeStr + "," + data.get(i).getId();
                                else
                                    typeStr = "" + data.get(i).getId();
                            }
                        }

                        if (pos != -1) {
                            datelist.get(pos).getValue();
                        }

                        // Date rules: a start date with no end uses today as the end. An end date
                        // with no start shows a toast asking for a start date and keeps the dialog
                        // open. No dates at all sends two empty strings. When both are set, they
                        // are ordered so the start is not after the end.
                        if (!TextUtils.isEmpty(startdate) && TextUtils.isEmpty(enddate)) {
                            enddate = getTime1(Calendar.getInstance().getTime());
                        } else if (TextUtils.isEmpty(startdate)) {
                            if (!TextUtils.isEmpty(enddate)) {
                                ToastUtils.showShort("请选择开始日期");
                                return;
                            }
                            startdate = "";
                            enddate = "";
                        } else if (!TextUtils.isEmpty(startdate) && !TextUtils.isEmpty(enddate)) {
                            String st = startdate;
                            String ed = enddate;
                            // For zero-padded yyyy-MM-dd strings, such as the picker produces,
                            // lexical order matches date order, so a positive result means the
                            // pair is reversed and gets swapped.
                            int result = st.compareTo(ed);
                            if (result > 0) {
                                startdate = ed;
                                enddate = st;
                            } else if (result <= 0) {
                                startdate = st;
                                enddate = ed;
                            }
                        }
                        // dismiss comes after apply, so if the callback throws, the exception is
                        // printed and the dialog stays open.
                        function3.apply(typeStr, startdate, enddate);
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears both dates and every type selection, but it leaves the date-row
                // choice in pos unchanged.
                startdate = "";
                enddate = "";
                startTimeView.setText("选择开始时间");
                clearStartView.setVisibility(View.GONE);
                endTimeView.setText("选择结束时间");
                clearEndView.setVisibility(View.GONE);
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        panelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        typeView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(0);
                recyclerView.setVisibility(View.GONE);
                timeLayout.setVisibility(View.VISIBLE);
            }
        });
        typeView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(1);
                // The types adapter is placed into the shared RecyclerView only when this tab is
                // opened.
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.GONE);
            }
        });
        // Clearing a date restores the placeholder label and hides this icon; the picker callback
        // shows the icon again once a date is picked.
        clearStartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimeView.setText("选择开始时间");
                clearStartView.setVisibility(View.GONE);
                startdate = "";
            }
        });
        clearEndView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endTimeView.setText("选择结束时间");
                clearEndView.setVisibility(View.GONE);
                enddate = "";
            }
        });

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the start field as the picker's target before showing it. An existing
                // start date presets the picker, and if parsing fails the picker keeps whatever
                // date it had.
                timeType = 1;
                if (!TextUtils.isEmpty(startdate)) {
                    Calendar selectedCalendar = Calendar.getInstance();
                    try {
                        Date date1 = DateUtil.stringToDate(startdate, DateUtil.formatType);
                        selectedCalendar.setTime(date1);
                        pvTime.setDate(selectedCalendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                pvTime.show();
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works the same way as the start label, but targets the end date.
                timeType = 2;

                if (!TextUtils.isEmpty(enddate)) {
                    Calendar selectedCalendar = Calendar.getInstance();
                    try {
                        Date date1 = DateUtil.stringToDate(enddate, DateUtil.formatType);
                        selectedCalendar.setTime(date1);
                        pvTime.setDate(selectedCalendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                pvTime.show();
            }
        });


        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        // window must be assigned before showTimeDialog runs, because the picker attaches itself
        // to this window's decor view.
        window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        showTimeDialog();
    }

    /**
     * Builds the one date picker shared by both fields without showing it; it is shown only from
     * the date label handlers.
     */
    private void showTimeDialog() {
        Calendar selectedDate = Calendar.getInstance();
        // The lower bound of the picker range is typesBean's start date, read as yyyy-MM-dd; if
        // that fails to parse, the bound stays at the current moment.
        Calendar startDate = Calendar.getInstance();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(typesBean.getStartDate());
            startDate.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The upper bound is the current moment, so the range ends today.
        Calendar endDate = Calendar.getInstance();
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = getTime1(date);
                // timeType, set by whichever label was tapped, decides which date, label and clear
                // icon receive the picked date. Unlike the constructor's values, the label here
                // keeps the dashes.
                if (timeType == 1) {
                    startdate = time;
                    startTimeView.setText(time);
                    clearStartView.setVisibility(View.VISIBLE);
                } else if (timeType == 2) {
                    enddate = time;
                    endTimeView.setText(time);
                    clearEndView.setVisibility(View.VISIBLE);
                }
            }
        })
                .setDecorView(((ViewGroup) window.getDecorView()))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(context, R.color.color_666666))
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_378EE1))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_378EE1))
                .build();


        // The picker first points at today; the label handlers move it to the stored date before
        // each show.
        pvTime.setDate(selectedDate);
    }

    /**
     * Tabs 0 and 1 switch both the highlight background and the selected state. Tab 2 whitens both
     * backgrounds and leaves the selected states as they were.
     */
    private void selectTab(int type) {
        if (type == 0) {
            this.type = 0;
            typeView1.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff5fbff));
            typeView2.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            typeView1.setSelected(true);
            typeView2.setSelected(false);
        } else if (type == 1) {
            this.type = 1;
            typeView1.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            typeView2.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff5fbff));
            typeView1.setSelected(false);
            typeView2.setSelected(true);
        } else if (type == 2) {
            this.type = 2;
            typeView1.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            typeView2.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // With the callback released, a dismissed dialog no longer delivers confirm results.
        function3 = null;
    }

    /**
     * Takes a raw Function3 and returns this, so it can be chained after the constructor.
     */
    public AiNoticeSelectTypeDialog setFunction(Function3 function3) {
        this.function3 = function3;
        return this;
    }


}
