/*
 * Turns the list of CovidModel rows into ListView rows. getCount and getItem read straight from
 * the list passed in, with no copy. getView inflates a fresh row layout on every call and fills it
 * from the model at that position. The f_flag value decides whether the disposal section shows and
 * which colour the status text takes.
 */
package in.nic.up.jansunwai.upjansunwai.corona;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;

import java.util.ArrayList;

public class CovidAdapter extends BaseAdapter {
    Context context;
    ArrayList<CovidModel> covidModels;
    LayoutInflater inflater;


    public CovidAdapter(Context context, ArrayList<CovidModel> covidModels) {
        this.context = context;
        this.covidModels = covidModels;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return covidModels.size();
    }

    @Override
    public Object getItem(int i) {
        return covidModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row gets id 0, so the adapter offers no usable item ids.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // convertView is ignored and a new row is inflated every time. This is why both branches
        // below set visibility and colour without any need to clear a recycled row.
        convertView = inflater.inflate(R.layout.list_row_covid_complaint, viewGroup, false);

        TextView tv_complaint_no = convertView.findViewById(R.id.tv_complaint_no);
        TextView tv_complaint_date = convertView.findViewById(R.id.tv_complaint_date);
        TextView tv_complaint = convertView.findViewById(R.id.tv_compaint);
        TextView tv_complaint_status = convertView.findViewById(R.id.tv_complaint_Status);
        TextView tv_bfy_name =convertView.findViewById(R.id.tv_bfy_name);
        TextView tv_address = convertView.findViewById(R.id.tv_address);
        TextView tv_bfy_mobile =convertView.findViewById(R.id.tv_bfy_mobile);
        TextView tv_report =convertView.findViewById(R.id.tv_report);
        TextView tv_disdate =convertView.findViewById(R.id.tv_disdate);
        TextView tv_category =convertView.findViewById(R.id.tv_category);

        LinearLayout ll_dispose = convertView.findViewById(R.id.ll_dispose);



        CovidModel complaintModel = covidModels.get(i);
        // The row number is 1-based: position 0 with complaint code 12345 shows "(1) 12345".
        tv_complaint_no.setText("("+(i+1)+") "+(complaintModel.getComplaintcode()));
        tv_complaint.setText(complaintModel.getApp_details());
        tv_complaint_date.setText(complaintModel.getCreateddate());
        tv_complaint_status.setText(complaintModel.getForword_flag());
        tv_bfy_name.setText(complaintModel.getBfy_name());
        tv_address.setText(complaintModel.getGrvis_address());
        tv_bfy_mobile.setText(complaintModel.getBfy_mob1());
        tv_category.setText(complaintModel.getCat());

        // Only FA or FD show the action report and action date and colour the status green. Any
        // other value hides that section and colours the status red.
        if(complaintModel.getF_flag().equals("FA")||complaintModel.getF_flag().equals("FD")){
            ll_dispose.setVisibility(View.VISIBLE);
            tv_report.setText(complaintModel.getActreport());
            tv_disdate.setText(complaintModel.getActdate());
            tv_complaint_status.setTextColor(context.getResources().getColor(R.color.color_green));
        }else {
            ll_dispose.setVisibility(View.GONE);
            tv_complaint_status.setTextColor(context.getResources().getColor(R.color.red_btn_bg_color));
        }


        return convertView;
    }
}
