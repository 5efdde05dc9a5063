/*
 * Shows a vertical list of places, one row per ModelClass in items, with name, remote picture and
 * country flag. Tapping a row or its location button opens MainActivity with that place's
 * coordinates. The list and context are kept as passed in, and the list's size sets the row count.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;

public class VerticalRecyclerAdapter extends RecyclerView.Adapter<VerticalRecyclerAdapter.ViewHolder> {
    public ArrayList<ModelClass> items;
    public Context context;

    public VerticalRecyclerAdapter(ArrayList<ModelClass> items, Context context) {
        this.items = items;
        this.context = context;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.placeNameView.setText(items.get(position).getPlace_name());


        // Glide builds the picture address by appending .jpg to image_path under a fixed base
        // address, and shows the placeholder both while loading and on failure.
        Glide.with(context)
                .load("https://ia601506.us.archive.org/11/items/v27_20210630/" + items.get(position).getImage_path() + ".jpg")
                .apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder)).into(holder.imageView);

        if (items.get(position).getCountry_codes() != null) {
            String imgUri = items.get(position).getCountry_codes();
            // The country code is used as a drawable name, so a code such as "fr" needs
            // R.drawable.fr; getIdentifier returns 0 when no drawable has that name.
            int imgResource = context.getResources().getIdentifier(imgUri, "drawable", context.getPackageName());

            holder.flagView.setImageResource(imgResource);

        } else {
            // A recycled row must not keep the flag of the place it showed before.
            holder.flagView.setImageDrawable(null);
        }

        // Both listeners capture position from this bind and send the same extras: "lat", "lon"
        // and "isFrom" set to "Flag".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("lat", items.get(position).getLatitude());
                intent.putExtra("lon", items.get(position).getLongitude());
                intent.putExtra("isFrom", "Flag");
                // No new-task flag is set, so context must be an Activity for this start to
                // succeed.
                context.startActivity(intent);
            }
        });
        holder.locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("lat", items.get(position).getLatitude());
                intent.putExtra("lon", items.get(position).getLongitude());
                intent.putExtra("isFrom", "Flag");
                context.startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public VerticalRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vartical_design_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    /**
     * Looks up the row's views once so each bind only sets content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, flagView;
        public TextView placeNameView;
        public Button locationButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            placeNameView = itemView.findViewById(R.id.txtPlaceName);
            imageView = itemView.findViewById(R.id.imgImagePath);
            flagView = itemView.findViewById(R.id.ivFlag);
            locationButton = itemView.findViewById(R.id.btnFLocation);
        }
    }
}
