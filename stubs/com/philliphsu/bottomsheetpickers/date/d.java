// Stand-in for the bottom-sheet date picker dialog, which no registry here serves: a bottom sheet
// holding an OK button over the platform's DatePicker; OK hands the picked date to the listener.
package com.philliphsu.bottomsheetpickers.date;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.GregorianCalendar;

public class d extends BottomSheetDialogFragment {

    /** Told of the confirmed date; the month counts from zero. */
    public interface b {
        void a(d picker, int year, int month, int day);
    }

    private b listener;
    private int year;
    private int month;
    private int day;
    private int minYear = 1900;
    private int maxYear = 2100;

    public static d a(b listener, int year, int month, int day) {
        d picker = new d();
        picker.listener = listener;
        picker.year = year;
        picker.month = month;
        picker.day = day;
        return picker;
    }

    /** Offers only the years from minYear to maxYear. */
    public void b(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    // The colour setters c() through i() and j() change nothing: the platform picker draws itself.
    public void c(int color) { }

    public void d(int color) { }

    public void e(int color) { }

    public void f(int color) { }

    public void g(int color) { }

    public void h(int color) { }

    public void i(int color) { }

    public void j(boolean value) { }

    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final DatePicker datePicker = new DatePicker(getContext());
        datePicker.setMinDate(new GregorianCalendar(minYear, 0, 1).getTimeInMillis());
        datePicker.setMaxDate(new GregorianCalendar(maxYear, 11, 31).getTimeInMillis());
        datePicker.updateDate(year, month, day);

        Button ok = new Button(getContext());
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.a(d.this, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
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
