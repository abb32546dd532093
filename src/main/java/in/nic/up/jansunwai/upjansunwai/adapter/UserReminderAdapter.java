/*
 * Binds a list of UserReminderModel entries to reminder_list rows, showing each reminder's date
 * and text. Rows come from the caller's list in its own order, and every row reports id 0.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.UserReminderModel;

import java.util.ArrayList;

public class UserReminderAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    ArrayList<UserReminderModel> reminderList;
    public static String reminderText;
    public UserReminderAdapter(Context context, ArrayList<UserReminderModel> reminderList) {
        this.reminderList = reminderList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return reminderList.size();

    }
    @Override
    public Object getItem(int position) {
        return reminderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A new row is inflated on every call, and the recycled view argument is not used.
        View view = inflater.inflate(R.layout.reminder_list, parent, false);

        TextView tv_date = view.findViewById(R.id.fd_date);
        TextView tv_feedback = view.findViewById(R.id.fd_feedback);


        UserReminderModel current = reminderList.get(position);

        // The date and the reminder text are set as given, with no formatting.
        tv_date.setText(current.getRdDate());
        tv_feedback.setText(current.getReminder());


        return view;
    }
    }
