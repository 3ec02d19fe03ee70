package com.melnetor.fasihims.emergencyalertpdmakp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnetor.fasihims.emergencyalertpdmakp.R;

/**
 * Each row pairs an English label with an Urdu label and a dial digit. The row count comes from
 * mData, so mDataUrdu must be at least as long.
 */
public class CallMenuAdapter extends RecyclerView.Adapter<CallMenuAdapter.ViewHolder> {

    private String[] mData;
    private String[] mDataUrdu;
    private String[] mColor;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public CallMenuAdapter(Context context, String[] data,String[] data_urdu,String[] color) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mDataUrdu = data_urdu;
        this.mColor = color;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.call_menu_list_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.myTextView.setText(mData[position]);
        holder.mTextViewUrdu.setText(mDataUrdu[position]);
        // The dial digit is position + 1, so rows 0–8 show 1–9.
        holder.txt_dial_eng.setText(String.valueOf(position+1));
        holder.txt_dial_urdu.setText(String.valueOf(position+1));
        // The dial boxes on both sides take the row's colour.
        holder.left_layout.setBackgroundColor(Color.parseColor(mColor[position]));
        holder.right_layout.setBackgroundColor(Color.parseColor(mColor[position]));
        // The tenth row shows 0 instead of 10. Rows after it keep position + 1 (11, 12, …).
        if(position==9){
            holder.txt_dial_eng.setText("0");
            holder.txt_dial_urdu.setText("0");
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.length;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView,txt_dial_eng,txt_dial_urdu;
        TextView mTextViewUrdu;
        LinearLayout right_layout, left_layout;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.text_eng);
            mTextViewUrdu = itemView.findViewById(R.id.text_urdu);
            txt_dial_eng = itemView.findViewById(R.id.english_dial);
            txt_dial_urdu = itemView.findViewById(R.id.urdu_dial);
            left_layout = itemView.findViewById(R.id.left_layout);
            right_layout = itemView.findViewById(R.id.right_layout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a row is being
            // removed. The value is passed to the listener unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // id indexes mData directly, so a value outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException.
        return mData[id];
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
