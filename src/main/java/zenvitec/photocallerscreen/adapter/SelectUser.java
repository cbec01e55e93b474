/*
 * Mutable record for one contact: name, phone, email, photo URI, an optional thumbnail bitmap,
 * country name and a checked flag, all filled through setters. Nothing is computed or validated.
 */
package zenvitec.photocallerscreen.adapter;

import android.graphics.Bitmap;

public class SelectUser {
    /**
     * Held in memory, unlike image_uri, which only points to the photo.
     */
    private Bitmap thumb;
    private String name, phone, email, image_uri, country_name;
    private boolean checkedBox;

    public Bitmap getThumb() {
        return thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getimage_uri() {
        return image_uri;
    }

    public void setimage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setCheckedBox(boolean checkedBox) {
        this.checkedBox = checkedBox;
    }

    public String getCountry_name() {
        return country_name;
    }
}
