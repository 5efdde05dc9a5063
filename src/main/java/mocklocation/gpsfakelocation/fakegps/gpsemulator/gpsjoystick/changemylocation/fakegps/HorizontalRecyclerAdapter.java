/*
 * Binds a list of country entries to horizontal rows that each show a flag image and a country
 * name. The flag is looked up at bind time from the country code as a drawable resource name.
 * Tapping a row opens FlagSearchActivity with that row's country name.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.FlagSearchActivity;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;

public class HorizontalRecyclerAdapter extends RecyclerView.Adapter<HorizontalRecyclerAdapter.ViewHolder> {
    public Context context;
    public ArrayList<ModelClass> items;

    public HorizontalRecyclerAdapter(ArrayList<ModelClass> countryItems, Context context) {
        this.items = countryItems;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_design_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalRecyclerAdapter.ViewHolder holder, final int position) {

        // getIdentifier returns 0 when no drawable has that name, so an unknown country code
        // yields 0 rather than an error.
        int resId = context.getResources().getIdentifier(items.get(position).getCountry_codes(), "drawable", context.getPackageName());
        System.out.println("res id===" + resId);

        //Flags
        if (resId == 0) {
            // A resId of 0 falls back to the placeholder drawable, so rows with an unmatched code
            // still show an image.
            holder.flagImage.setImageResource(R.drawable.placeholder);
        } else
            holder.flagImage.setImageResource(resId);


        //Country names
        holder.nameText.setText(items.get(position).getCountry_name());


        //To intent on flagSearchActivity with country_name
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FlagSearchActivity.class);
                // The country name goes under the key "countryName", and the item is read at the
                // position this holder was bound to.
                intent.putExtra("countryName", items.get(position).getCountry_name());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so an empty list shows no rows.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagImage;
        public TextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The row layout must contain cvFlag and txtName; findViewById gives null otherwise,
            // and binding would then fail when it sets the image or text.
            flagImage = itemView.findViewById(R.id.cvFlag);
            nameText = itemView.findViewById(R.id.txtName);

        }
    }
}
