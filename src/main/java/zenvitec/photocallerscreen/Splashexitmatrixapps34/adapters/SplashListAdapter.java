/*
 * Binds a list of SplashModel entries to RecyclerView rows. Each row shows the entry's icon,
 * loaded by Glide with the launcher icon as placeholder, and its name. Tapping a row opens its
 * link with an ACTION_VIEW intent. The list is kept by reference, so the row count is its current
 * size.
 */
package zenvitec.photocallerscreen.Splashexitmatrixapps34.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.Splashexitmatrixapps34.Model.SplashModel;

public class SplashListAdapter extends RecyclerView.Adapter<SplashListAdapter.ViewHolder> {
    private ArrayList<SplashModel> splashAppList;
    private Context mContext;

    public SplashListAdapter(Context mContext, ArrayList<SplashModel> splashAppList) {
        this.splashAppList = splashAppList;
        this.mContext = mContext;
    }

    @Override
    public SplashListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SplashModel splashModel = splashAppList.get(position);
        Glide.with(mContext).load(splashModel.getAppUrl()).placeholder(R.mipmap.ic_launcher).into(holder.iv_splash_item);
        holder.tv_splash_item.setText(splashModel.getAppName());
        holder.llsplashitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(splashAppList.get(position).getAppLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return splashAppList.size();
    }


    /**
     * Caches the row's views, which are looked up once when the row is inflated, so binding does
     * not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_splash_item, tv_install;
        private ImageView iv_splash_item;
        private LinearLayout llsplashitem;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_install = (TextView) itemView.findViewById(R.id.tv_install);
            iv_splash_item = (ImageView) itemView.findViewById(R.id.iv_splash_item);
            tv_splash_item = (TextView) itemView.findViewById(R.id.tv_splash_item);
            llsplashitem = (LinearLayout) itemView.findViewById(R.id.llsplashitem);
        }
    }
}
