/*
 * Shows one promoter result card, with a logo and a name, in a search list. The constructor binds
 * the views, loadLogo and setName fill them, and setPromoter stores the promoter that a tap on the
 * card opens.
 */
package com.dordanex.ui.viewHolder.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.promoter.PromoterDetailActivity;
import com.dordanex.model.Promoter;
import com.dordanex.ui.helpers.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class PromoterSearchViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.promoter_image) protected CircleImageView vPromoterLogo;
    @InjectView(R.id.promoter_name) protected TextView vPromoterName;

    protected Context context;
    protected Promoter promoter;

    public PromoterSearchViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Injection must run before loadLogo or setName, because both write to the injected views.
        ButterKnife.inject(this, itemView);
    }

    public void setPromoter(Promoter promoter) {
        this.promoter = promoter;
    }

    /**
     * Loads the image using the logo view's own context rather than the stored context field.
     */
    public void loadLogo(String url) {
        ImageLoader.loadImage(vPromoterLogo.getContext(), url, vPromoterLogo);
    }

    public void setName(String name) {
        vPromoterName.setText(name);
    }

    @OnClick(R.id.card_view)
    public void startPromoterDetailActivity() {
        Intent intent = new Intent(context, PromoterDetailActivity.class);
        // Only the promoter id is passed, under "com.dordanex.id_promoter". setPromoter must have
        // been called before the tap, because the id is read from that field.
        intent.putExtra("com.dordanex.id_promoter", promoter.getIdPromoter());
        context.startActivity(intent);
    }
}
