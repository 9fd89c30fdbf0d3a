/*
 * Shows one member card in a RecyclerView. bind stores the card, loads its image with a
 * placeholder drawable, fills the name and membership-id texts and colors both. Tapping the image
 * opens the detail screen for the stored card, so bind must run before a tap, because
 * goToMemberCardDetail reads memberCard.
 */
package com.dordanex.ui.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.memberCard.MemberCardDetailActivity;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.ui.helpers.ImageLoader;

public class MemberCardViewHolder extends RecyclerView.ViewHolder
{
    @InjectView(R.id.member_card_image)
    protected ImageView vImage;

    @InjectView(R.id.member_card_membership_id)
    protected TextView vIdMembership;

    @InjectView(R.id.member_card_member_name)
    protected TextView vMemberName;

    protected Context context;

    protected MemberCard memberCard;

    public MemberCardViewHolder(View containerView, Context context) {
        super(containerView);
        this.context = context;
        ButterKnife.inject(this, containerView);
    }

    public void bind(MemberCard memberCard, String memberName) {
        this.memberCard = memberCard;

        ImageLoader.loadImageWithPlaceholder
        (
            context,
            this.memberCard.getCardImageUrl(),
            vImage,
            R.drawable.member_card_placeholder
        );

        vMemberName.setText(memberName);

        vIdMembership.setText
        (
            context.getString(R.string.membership_id, this.memberCard.getIdMembership())
        );

        // The card supplies a color resource id, not a color; ContextCompat.getColor turns it into
        // the ARGB value that setTextColor needs. Both labels get the same color.
        vIdMembership.setTextColor(ContextCompat.getColor(this.context, this.memberCard.getCardTextColorResId()));

        vMemberName.setTextColor(ContextCompat.getColor(this.context, this.memberCard.getCardTextColorResId()));
    }

    @OnClick(R.id.member_card_image)
    public void goToMemberCardDetail() {
        Intent intent = new Intent(context, MemberCardDetailActivity.class);

        // The card id is sent under the key com.dordanex.id_member_card, which the detail activity
        // has to read with the same key.
        intent.putExtra
            (
                    "com.dordanex.id_member_card",
                    memberCard.getIdMemberCard()
            );

        context.startActivity(intent);
    }
}
