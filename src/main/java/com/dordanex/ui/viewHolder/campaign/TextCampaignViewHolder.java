/*
 * Campaign entry whose body is HTML text with tappable links, shown under the base title and
 * image.
 */
package com.dordanex.ui.viewHolder.campaign;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import android.text.method.LinkMovementMethod;

public class TextCampaignViewHolder extends CampaignViewHolder {

    @InjectView(R.id.content_text)
    protected TextView vContentText;

    public TextCampaignViewHolder(View itemView, Context context) {
        super(itemView, context);
        ButterKnife.inject(this, itemView);
    }

    public void setContentText(String text) {
        // fromHtml collapses newlines like HTML whitespace, so each "\n" becomes "<br/>" first;
        // "a\nb" shows on two lines. A null text fails at replace.
        vContentText.setText(Html.fromHtml(text.replace("\n", "<br/>")));
        // Without LinkMovementMethod, links in the parsed HTML would show but not respond to taps.
        vContentText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
