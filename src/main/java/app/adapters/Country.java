/*
 * Holds a country name and resolves it to display text through the app's string resources.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Country implements Serializable
{
   private String name;

   public Country () {
      super();
   }

   public Country(String name, ArrayList<Object> countries)
   {
      setName(name);
      // The new instance adds itself to the caller's list, so the list must be non-null.
      countries.add(this);
   }

   public String getLocalizedName(Context context)
   {
      String localizedName = "";
      if (!TextUtils.isEmpty(name))
      {
         // The lowercased name is the key: "Spain" looks up a string named "spain". Id 0 means no
         // match, so the raw name is shown. A null or empty name gives "".
         int resId = context.getResources().getIdentifier(
               getName().toLowerCase(), "string", context.getPackageName());
         localizedName = resId > 0 ? context.getString(resId) : getName();
      }
      return localizedName;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public String getName()
   {
      return this.name;
   }
}
