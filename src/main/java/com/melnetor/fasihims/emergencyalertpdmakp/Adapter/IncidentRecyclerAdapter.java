/*
 * Binds a list of Incident objects to RecyclerView rows showing type, location and a joined date
 * and time, and passes each row click back to the hosting screen by position. The context given
 * must be a ManageableIncidentsScreenUser because the click handler casts it to that class. The
 * list is the screen's own, so its in-place reloads show up after notifyDataSetChanged.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnetor.fasihims.emergencyalertpdmakp.ManageableIncidentsScreenUser;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.Incident;
import com.melnetor.fasihims.emergencyalertpdmakp.R;

import java.util.ArrayList;

/**
 * One row per Incident; row clicks go to the hosting ManageableIncidentsScreenUser.
 */
public class IncidentRecyclerAdapter extends RecyclerView.Adapter<IncidentRecyclerAdapter.IncidentViewHolder> {

    /**
     * Also serves as the click target; any other context type fails the cast the first time a row
     * is tapped.
     */
    private Context context;
    private ArrayList<Incident> listIncident;

    public IncidentRecyclerAdapter(Context context, ArrayList<Incident> listIncident) {
        this.context = context;
        this.listIncident = listIncident;
    }

    @Override
    public IncidentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // layout params.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.incident_list_row, parent, false);

        return new IncidentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IncidentViewHolder holder, final int position) {
        Incident incident = listIncident.get(position);
        holder.tv_disaster_type.setText(incident.getDisaster_type());
        holder.tv_location.setText(incident.getLocation());
        holder.tv_date.setText(incident.getDate() + " " + incident.getTime());
        // A new listener is set on every bind and captures that bind's position, so a recycled row
        // reports the position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ManageableIncidentsScreenUser) context).onItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listIncident.size();
    }

    public class IncidentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_disaster_type, tv_location, tv_date;

        private IncidentViewHolder(View view) {
            super(view);
            tv_disaster_type = view.findViewById(R.id.incident_disaster_type_tv);
            tv_location = view.findViewById(R.id.incident_location_tv);
            tv_date = view.findViewById(R.id.incident_date_tv);
        }
    }
}
