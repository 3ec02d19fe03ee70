/*
 * Shows each User as one row of seven text fields, filled from the user row layout: name,
 * username, password, contact number, email, designation and district. The adapter holds the
 * caller's list by reference and reads from it on every bind, so the row count and contents follow
 * that list.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnetor.fasihims.emergencyalertpdmakp.Model.User;
import com.melnetor.fasihims.emergencyalertpdmakp.R;

import java.util.ArrayList;

public class UserRecyclerAdapter extends RecyclerView.Adapter<UserRecyclerAdapter.UserViewHolder> {


    private ArrayList<User> listUser;

    public UserRecyclerAdapter(ArrayList<User> listUser) {
        this.listUser = listUser;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.user_list_row, parent, false);

        return new UserViewHolder(itemView);
    }

    /**
     * Runs for each visible row and again whenever a recycled holder is reused, so every field is
     * overwritten here and no value from an earlier user can remain on screen.
     */
    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        User user = listUser.get(position);
        holder.tv_name.setText(user.getName());
        holder.tv_username.setText(user.getUsername());
        holder.tv_password.setText(user.getPassword());
        holder.tv_contact.setText(user.getContact_no());
        holder.tv_email.setText(user.getEmail());
        holder.tv_designation.setText(user.getDesignation());
        holder.tv_district.setText(user.getDistrict());
    }

    @Override
    public int getItemCount() {
        return listUser.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_username,tv_password,tv_contact,tv_email,tv_designation,tv_district;

        /**
         * Looks up the seven views once per inflated row, so binding does not have to search the
         * view tree again.
         */
        private UserViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.user_name_tv);
            tv_username = view.findViewById(R.id.user_username_tv);
            tv_password = view.findViewById(R.id.user_password_tv);
            tv_contact = view.findViewById(R.id.user_contact_tv);
            tv_email = view.findViewById(R.id.user_email_tv);
            tv_designation = view.findViewById(R.id.user_designation_tv);
            tv_district = view.findViewById(R.id.user_district_tv);
        }
    }
}
