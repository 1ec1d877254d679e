/*
 * Supplies spinner rows for countries: each row shows a flag drawable found by the country's
 * lowercased name, plus the country's localized name. getView and getDropDownView build rows the
 * same way. Each reuses the passed-in view when its tag is a ViewHolder and otherwise inflates a
 * new row. getView alone checks that a flag was found before decoding. Items whose class is not
 * exactly Country get no row content, and the given view is returned as is. Items are read from
 * the list the constructor receives.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.sportapp.ApplicationController;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<Object>
{
   private Context context;
   private ArrayList<Object> items;
   private LayoutInflater inflater;

   protected ApplicationController application;

   public CountryAdapter(Context context, ArrayList<Object> objects)
   {
      super(context, 0, objects);
      this.context = context;
      this.items = objects;
      this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.application = (ApplicationController) context.getApplicationContext();
   }

   @Override
   public View getDropDownView(int position, View convertView, ViewGroup parent)
   {
      // An exact class match, not instanceof, so subclasses of Country take the same path as
      // unrelated objects and skip row building.
      Country country = items.get(position).getClass() == Country.class ? (Country)items.get(position) : null;
      if (country != null)
      {
         CountryAdapter.ViewHolder holder;
         if (convertView != null && convertView.getTag() != null && convertView.getTag().getClass() == CountryAdapter.ViewHolder.class)
         {
            holder = (CountryAdapter.ViewHolder) convertView.getTag();
            // Clearing first keeps a reused row from showing the previous country's flag if the
            // new one fails to load.
            holder.flag.setImageResource(0); // clear previous flag image
         }
         else
         {
            // Inflated with a null parent, so the parent's layout params are not applied to the
            // row's root view.
            convertView = inflater.inflate(LayoutIds.spinner_item_country, null);
            holder = new CountryAdapter.ViewHolder();
            holder.name = (TextView) convertView.findViewById(ViewIds.name);
            holder.flag = (ImageView) convertView.findViewById(ViewIds.TournamentBarFlag);
         }

         if (country.getName() != null)
         {
            // getIdentifier returns 0 when no drawable carries that name; unlike getView, this
            // path decodes without checking for 0.
            int flagId = this.getContext().getResources()
                    .getIdentifier(country.getName().toLowerCase(),
                            // Drawable.. aka the Drawables folder
                            "drawable", getContext().getPackageName());
            // Any exception from decoding or setting the bitmap is only logged, and the name below
            // is still set.
            try
            {
               Bitmap flagImage = BitmapFactory.decodeResource(context.getResources(), flagId);
               holder.flag.setImageBitmap(flagImage);
            }
            catch (Exception ex)
            {
               Log.e("CountryAdapter", "Could not load image resource");
            }
            holder.name.setText(country.getLocalizedName(context));
         }
         else
         {
            // A Country with a null name shows the select-country prompt instead of a name and
            // flag lookup.
            holder.name.setText(StringIds.selectCountry);
         }
      }
      // Can be null when the item is not a Country and no view was passed in.
      return convertView;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent)
   {
      // Same row building as getDropDownView; the difference is the flag id check further down.
      Country country = items.get(position).getClass() == Country.class ? (Country)items.get(position) : null;
      if (country != null)
      {
         CountryAdapter.ViewHolder holder;
         if (convertView != null && convertView.getTag() != null && convertView.getTag().getClass() == CountryAdapter.ViewHolder.class)
         {
            holder = (CountryAdapter.ViewHolder) convertView.getTag();
            holder.flag.setImageResource(0); // clear previous flag image
         }
         else
         {
            convertView = inflater.inflate(LayoutIds.spinner_item_country, null);
            holder = new CountryAdapter.ViewHolder();
            holder.name = (TextView) convertView.findViewById(ViewIds.name);
            holder.flag = (ImageView) convertView.findViewById(ViewIds.TournamentBarFlag);
         }
         if (country.getName() != null)
         {
            int flagId = this.getContext().getResources().getIdentifier(country.getName().toLowerCase(),
                    // Drawable.. aka the Drawables folder
                    "drawable", getContext().getPackageName());
            try
            {
               // Id 0 means no drawable matched, so the image is cleared instead of decoded; this
               // also covers a newly inflated row.
               if (flagId != 0)
                  {
                  Bitmap flagImage = BitmapFactory.decodeResource(context.getResources(), flagId);
                  holder.flag.setImageBitmap(flagImage);
               }
               else
               {
                  holder.flag.setImageResource(0);
               }
            }
            catch (Exception ex)
            {
               Log.e("CountryAdapter", "Could not load image resource");
            }
            holder.name.setText(country.getLocalizedName(context));
         }
         else
         {
            holder.name.setText(StringIds.selectCountry);
         }
      }
      return convertView;
   }

   /**
    * Keeps a row's name and flag views so they are looked up once per inflated row.
    */
   static class ViewHolder
   {
      TextView name;
      ImageView flag;
   }
}
