// Stand-in for the bottom-sheet date picker dialog, which no registry here serves: a bottom sheet
// holding an OK button over the platform's DatePicker; OK hands the picked date to the listener.
package com.philliphsu.bottomsheetpickers.date;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerDialog extends BottomSheetDialogFragment {

    /** Told of the confirmed date; the month counts from zero. */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private int minYear = 1900;
    private int maxYear = 2100;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog picker = new DatePickerDialog();
        picker.listener = listener;
        picker.year = year;
        picker.month = month;
        picker.day = day;
        return picker;
    }

    /** Offers only the years from minYear to maxYear. */
    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    // The colour setters change nothing: the platform picker draws itself.
    public void setAccentColor(int color) { }

    public void setBackgroundColor(int color) { }

    public void setHeaderColor(int color) { }

    public void setHeaderTextColorSelected(int color) { }

    public void setHeaderTextColorUnselected(int color) { }

    public void setDayOfWeekHeaderTextColorSelected(int color) { }

    public void setDayOfWeekHeaderTextColorUnselected(int color) { }

    public void setHeaderTextDark(boolean dark) { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final DatePicker datePicker = new DatePicker(getContext());
        datePicker.setMinDate(new GregorianCalendar(minYear, Calendar.JANUARY, 1).getTimeInMillis());
        datePicker.setMaxDate(new GregorianCalendar(maxYear, Calendar.DECEMBER, 31).getTimeInMillis());
        datePicker.updateDate(year, month, day);

        Button ok = new Button(getContext());
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDateSet(DatePickerDialog.this, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                dismiss();
            }
        });

        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.addView(ok);
        sheet.addView(datePicker);
        return sheet;
    }
}
