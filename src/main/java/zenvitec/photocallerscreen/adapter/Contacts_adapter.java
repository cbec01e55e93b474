/*
 * Backs a contact list view whose rows can be narrowed by a name search. The constructor stores
 * the caller's list in the static `_data` field and copies its entries into a private master list.
 * `getView` binds each row's name, phone and country, then picks an image source from per-contact
 * preference flags. `filterData` rebuilds `_data` from the master list using a case-insensitive
 * substring match on the name, then refreshes the view.
 */
package zenvitec.photocallerscreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.other.Shared;

public class Contacts_adapter extends BaseAdapter {
    /**
     * Static, so the last adapter built replaces it for every instance. It is the caller's own
     * list object, so `filterData` clears and refills that list in place.
     */
    public static List<SelectUser> _data;
    /**
     * Filled once in the constructor. Filtering always reads from it, so entries removed from
     * `_data` by one query come back on the next.
     */
    private ArrayList<SelectUser> arraylist = new ArrayList<>();
    Context _c;
    ViewHolder v;

    public Contacts_adapter(List<SelectUser> list, Context context) {
        _data = list;
        _c = context;
        arraylist.addAll(_data);

    }


    @Override
    public int getCount() {
        return _data.size();
    }

    @Override
    public Object getItem(int position) {
        return _data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a new row only when the list gives no recycled view. A recycled row is
            // rebound with the same lookups below.
            convertView = LayoutInflater.from(_c).inflate(R.layout.contacts_row_layout, null);
        }
        try {
            v = new ViewHolder();
            v.title = convertView.findViewById(R.id.tv_name);
            v.phone = convertView.findViewById(R.id.tv_details);
            v.country_name = convertView.findViewById(R.id.country_name);
            v.imageView = convertView.findViewById(R.id.iv_photo);
            v.contact_image = convertView.findViewById(R.id.contact_image);

            final SelectUser sub = _data.get(position);

            v.title.setText(sub.getName());
            v.phone.setText(sub.getPhone());
            v.country_name.setText(sub.getCountry_name());

            // Preference keys are built from the contact name, e.g. "Ann" checks "Anndefault",
            // then "Ann", with the image path under "Annpath". The default flag wins and shows the
            // saved theme background, falling back to `theme_1_bg`.
            if (Shared.getInstance().getBooleanValueFromPreference(sub.getName() + "default", false, _c)) {
                v.imageView.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, _c));
            } else if (Shared.getInstance().getBooleanValueFromPreference(sub.getName(), false, _c)) {

                Glide.with(_c)
                        .load(Shared.getInstance().getStringValueFromPreference(sub.getName() + "path", "", _c))
                        .skipMemoryCache(false)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .thumbnail(0.1f)
                        .into(v.imageView);

            } else {
                // With neither flag set, the contact's own thumbnail is shown, or else the theme
                // background.
                try {
                    if (sub.getThumb() != null) {
                        v.imageView.setImageBitmap(sub.getThumb());
                    } else {
                        v.imageView.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, _c));
                    }
                } catch (OutOfMemoryError e) {
                    // An `OutOfMemoryError` while setting the bitmap falls back to the launcher
                    // icon instead of ending the row.
                    v.imageView.setImageResource(R.mipmap.ic_launcher);
                    e.printStackTrace();
                }
            }
            // The tag holds the row's `SelectUser`, not the `ViewHolder`.
            convertView.setTag(sub);

        } catch (Exception e) {

        }
        // Any exception during binding is caught above, so the row comes back possibly only partly
        // bound.
        return convertView;
    }

    /**
     * Lower-cases with the default locale on both sides. For example, "An" becomes "an" and keeps
     * "Anna" and "Dan". An empty query restores every master entry.
     */
    public void filterData(String query) {
        query = query.toLowerCase(Locale.getDefault());

        _data.clear();
        if (query.length() == 0) {
            _data.addAll(arraylist);
        } else {
            for (SelectUser sub : arraylist) {
                if (sub.getName().toLowerCase(Locale.getDefault()).contains(query)) {
                    _data.add(sub);
                }
            }
        }
        // Without this call the list would keep showing the old rows.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView title, phone, country_name;
        ImageView imageView,contact_image;

    }

}
