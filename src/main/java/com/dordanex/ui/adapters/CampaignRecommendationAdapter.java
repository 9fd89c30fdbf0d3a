/*
 * Shows a mixed list of Campaign items in a RecyclerView, choosing a text or an image row for each
 * one. getItemViewType turns an item's concrete class plus its image flag into one of sixteen int
 * view types, and onCreateViewHolder turns that int into a holder class and layout.
 * onBindViewHolder works the type out again from the item and hands the holder and the item, each
 * cast to its concrete type, to a matching bind method. The items list and the context are shared
 * by all of these steps and by the click listeners that the bind methods install. The
 * communication bind methods read the opened flag before they call setOpened, so each row's
 * indicator is set from the value held before that bind.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.BuildConfig;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.activities.memberCard.MemberCardDetailActivity;
import com.dordanex.activities.promoter.PromoterDetailActivity;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.model.campaigns.CampaignExperience;
import com.dordanex.model.campaigns.CampaignNotification;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.EventRecommendation;
import com.dordanex.model.campaigns.FestivalCommunication;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.model.campaigns.FestivalRecommendation;
import com.dordanex.model.campaigns.MemberCardCommunication;
import com.dordanex.model.campaigns.PromoterCommunication;
import com.dordanex.ui.viewHolder.campaign.ImageCampaignViewHolder;
import com.dordanex.ui.viewHolder.campaign.TextCampaignViewHolder;
import com.dordanex.ui.viewHolder.recommendation.EventRecommendationTextViewHolder;
import com.dordanex.ui.viewHolder.recommendation.EventRecommendationViewHolder;
import com.dordanex.ui.viewHolder.recommendation.FestivalRecommendationTextViewHolder;
import com.dordanex.ui.viewHolder.recommendation.FestivalRecommendationViewHolder;
import com.dordanex.ui.viewHolder.recommendation.ImageExperienceViewHolder;
import com.dordanex.ui.viewHolder.recommendation.TextExperienceViewHolder;
import com.dordanex.util.DateUtils;

import java.util.ArrayList;
import com.reporting.errors.ErrorReporter;

public class CampaignRecommendationAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sixteen distinct view-type codes, 0 through 15. getItemViewType returns them, and both
     * onCreateViewHolder and onBindViewHolder branch on them, so a new code must be handled in all
     * three. Several codes share a holder class and layout, but RecyclerView pools recycled
     * holders by code, so those codes still form separate pools.
     */
    protected static final int VIEW_TYPE_EVENT_RECOMMENDATION_IMAGE = 0;
    protected static final int VIEW_TYPE_FESTIVAL_RECOMMENDATION_IMAGE = 1;
    protected static final int VIEW_TYPE_EVENT_RECOMMENDATION_TEXT = 2;
    protected static final int VIEW_TYPE_FESTIVAL_RECOMMENDATION_TEXT = 3;
    protected static final int VIEW_TYPE_GEOFENCE_CAMPAIGN_TEXT = 4;
    protected static final int VIEW_TYPE_FESTIVAL_GEOFENCE_CAMPAIGN_TEXT = 5;
    protected static final int VIEW_TYPE_PROMOTER_TEXT_CAMPAIGN = 6;
    protected static final int VIEW_TYPE_PROMOTER_IMAGE_CAMPAIGN = 7;
    protected static final int VIEW_TYPE_GEOFENCE_CAMPAIGN_IMAGE = 8;
    protected static final int VIEW_TYPE_FESTIVAL_GEOFENCE_CAMPAIGN_IMAGE = 9;
    protected static final int VIEW_TYPE_MEMBER_CARD_TEXT_CAMPAIGN = 10;
    protected static final int VIEW_TYPE_MEMBER_CARD_IMAGE_CAMPAIGN = 11;
    protected static final int VIEW_TYPE_VENUE_TEXT_CAMPAIGN = 12;
    protected static final int VIEW_TYPE_VENUE_IMAGE_CAMPAIGN = 13;
    protected static final int VIEW_TYPE_FESTIVAL_TEXT_CAMPAIGN = 14;
    protected static final int VIEW_TYPE_FESTIVAL_IMAGE_CAMPAIGN = 15;

    /**
     * Used to build holders, to format titles and to start detail activities. The click listeners
     * read this field when the click happens, not when the row is bound.
     */
    protected Context context;
    /**
     * Only the reference is stored and positions index straight into it. Any change to this list
     * must be followed by the matching RecyclerView notify call before the next layout.
     */
    protected ArrayList<Campaign> items;

    public CampaignRecommendationAdapter(Context context, ArrayList<Campaign> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows. A null list throws here.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The checks run top to bottom, so if one listed class were a subtype of another, the
        // earlier check would win. Each branch picks the image code when the item's flag is true.
        // For example, a PromoterCommunication whose isDisplayImage() returns true gives 7, and
        // one returning false gives 6.
        Campaign item = items.get(position);
        if (item instanceof MemberCardCommunication) {
            MemberCardCommunication mcc = (MemberCardCommunication) item;
            // Member cards take their image flag from isDisplayable(), not from isDisplayImage()
            // as the next three types do.
            viewType = mcc.isDisplayable() ? VIEW_TYPE_MEMBER_CARD_IMAGE_CAMPAIGN : VIEW_TYPE_MEMBER_CARD_TEXT_CAMPAIGN;
        } else if (item instanceof PromoterCommunication) {
            PromoterCommunication pc = (PromoterCommunication) item;
            viewType = pc.isDisplayImage() ? VIEW_TYPE_PROMOTER_IMAGE_CAMPAIGN : VIEW_TYPE_PROMOTER_TEXT_CAMPAIGN;
        } else if (item instanceof CampaignNotification) {
            CampaignNotification vn = (CampaignNotification) item;
            viewType = vn.isDisplayImage() ? VIEW_TYPE_VENUE_IMAGE_CAMPAIGN : VIEW_TYPE_VENUE_TEXT_CAMPAIGN;
        } else if (item instanceof FestivalCommunication) {
            FestivalCommunication fc = (FestivalCommunication) item;
            viewType = fc.isDisplayImage() ? VIEW_TYPE_FESTIVAL_IMAGE_CAMPAIGN : VIEW_TYPE_FESTIVAL_TEXT_CAMPAIGN;
        } else if (item instanceof EventGeofenceExperience) {
            EventGeofenceExperience egf = (EventGeofenceExperience) item;
            viewType = egf.checkDisplayImage() ? VIEW_TYPE_GEOFENCE_CAMPAIGN_IMAGE : VIEW_TYPE_GEOFENCE_CAMPAIGN_TEXT;
        } else if (item instanceof FestivalGeofenceExperience) {
            FestivalGeofenceExperience fgf = (FestivalGeofenceExperience) item;
            viewType = fgf.checkDisplayImage() ? VIEW_TYPE_FESTIVAL_GEOFENCE_CAMPAIGN_IMAGE : VIEW_TYPE_FESTIVAL_GEOFENCE_CAMPAIGN_TEXT;
        } else if (item instanceof EventRecommendation) {
            EventRecommendation recommendation = (EventRecommendation) item;
            viewType = recommendation.checkDisplayImage() ?
                    VIEW_TYPE_EVENT_RECOMMENDATION_IMAGE : VIEW_TYPE_EVENT_RECOMMENDATION_TEXT;
        } else {
            // FESTIVAL case
            FestivalRecommendation recommendation = (FestivalRecommendation) item;
            // Any item not matched above is cast to FestivalRecommendation, so the list may hold
            // only the eight classes tested here. Any other Campaign type throws
            // ClassCastException from this cast, which lies outside the try in onBindViewHolder.
            viewType = recommendation.checkDisplayImage() ?
                    VIEW_TYPE_FESTIVAL_RECOMMENDATION_IMAGE : VIEW_TYPE_FESTIVAL_RECOMMENDATION_TEXT;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Event and festival geofence experiences share one holder per form. Text and image rows
        // reuse the two campaign layouts across the geofence, promoter, member-card, venue and
        // festival types. Only the recommendation holders have layouts of their own, and the two
        // text recommendations share one layout with different holder classes.
        if (VIEW_TYPE_GEOFENCE_CAMPAIGN_TEXT == viewType || VIEW_TYPE_FESTIVAL_GEOFENCE_CAMPAIGN_TEXT == viewType) {
            return new TextExperienceViewHolder(
                    inflateItemView(parent, R.layout.campaign_text_list_item), this.context);
        } else if (VIEW_TYPE_GEOFENCE_CAMPAIGN_IMAGE == viewType || VIEW_TYPE_FESTIVAL_GEOFENCE_CAMPAIGN_IMAGE == viewType) {
            return new ImageExperienceViewHolder(
                    inflateItemView(parent, R.layout.campaign_image_list_item), this.context);
        } else if (VIEW_TYPE_EVENT_RECOMMENDATION_TEXT == viewType) {
            return new EventRecommendationTextViewHolder(
                    inflateItemView(parent, R.layout.notification_item_text_recommendation), this.context);
        } else if (VIEW_TYPE_FESTIVAL_RECOMMENDATION_TEXT == viewType) {
            return new FestivalRecommendationTextViewHolder(
                    inflateItemView(parent, R.layout.notification_item_text_recommendation), this.context);
        } else if (VIEW_TYPE_EVENT_RECOMMENDATION_IMAGE == viewType) {
            return new EventRecommendationViewHolder(
                    inflateItemView(parent, R.layout.notification_item_event_recommendation), this.context);
        } else if (VIEW_TYPE_PROMOTER_IMAGE_CAMPAIGN == viewType) {
            // Code 7 (promoter, image) gets an ImageCampaignViewHolder over
            // campaign_image_list_item. Codes 11, 13 and 15 build the same pair.
            return new ImageCampaignViewHolder(
                    inflateItemView(parent, R.layout.campaign_image_list_item), this.context);
        } else if (VIEW_TYPE_PROMOTER_TEXT_CAMPAIGN == viewType) {
            return new TextCampaignViewHolder(
                    inflateItemView(parent, R.layout.campaign_text_list_item), this.context);
        } else if (VIEW_TYPE_MEMBER_CARD_IMAGE_CAMPAIGN == viewType) {
            return new ImageCampaignViewHolder(
                    inflateItemView(parent, R.layout.campaign_image_list_item), this.context);
        } else if (VIEW_TYPE_MEMBER_CARD_TEXT_CAMPAIGN == viewType) {
            return new TextCampaignViewHolder(
                    inflateItemView(parent, R.layout.campaign_text_list_item), this.context);
        } else if (VIEW_TYPE_VENUE_IMAGE_CAMPAIGN == viewType) {
            return new ImageCampaignViewHolder(
                    inflateItemView(parent, R.layout.campaign_image_list_item), this.context);
        } else if (VIEW_TYPE_VENUE_TEXT_CAMPAIGN == viewType) {
            return new TextCampaignViewHolder(
                    inflateItemView(parent, R.layout.campaign_text_list_item), this.context);
        } else if (VIEW_TYPE_FESTIVAL_IMAGE_CAMPAIGN == viewType) {
            return new ImageCampaignViewHolder(
                    inflateItemView(parent, R.layout.campaign_image_list_item), this.context);
        } else if (VIEW_TYPE_FESTIVAL_TEXT_CAMPAIGN == viewType) {
            return new TextCampaignViewHolder(
                    inflateItemView(parent, R.layout.campaign_text_list_item), this.context);
        } else {
            // VIEW_TYPE_FESTIVAL_RECOMMENDATION
            return new FestivalRecommendationViewHolder(
                    inflateItemView(parent, R.layout.notification_item_festival_recommendation), this.context);
        }
    }

    /**
     * Passing the parent gives the row the parent's layout params. attachToRoot is false because
     * RecyclerView attaches the row itself, so the row must come back unattached.
     */
    protected View inflateItemView(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Campaign item = items.get(position);
        // The type is recomputed from the current item rather than read from the holder. If an
        // item's image flag changed after its holder was created, the holder class may not match
        // the cast below, and that mismatch lands in the catch.
        int viewType = getItemViewType(position);

        try {
            if (VIEW_TYPE_GEOFENCE_CAMPAIGN_TEXT == viewType || VIEW_TYPE_FESTIVAL_GEOFENCE_CAMPAIGN_TEXT == viewType) {
                // Both geofence codes cast the item to CampaignExperience, so both geofence
                // classes must be assignable to it.
                bindGeofenceTextHolder(
                        (TextExperienceViewHolder) holder,
                        (CampaignExperience) item);
            } else if (VIEW_TYPE_GEOFENCE_CAMPAIGN_IMAGE == viewType || VIEW_TYPE_FESTIVAL_GEOFENCE_CAMPAIGN_IMAGE == viewType) {
                bindGeofenceImageHolder(
                        (ImageExperienceViewHolder) holder,
                        (CampaignExperience) item);
            } else if (VIEW_TYPE_EVENT_RECOMMENDATION_TEXT == viewType) {
                bindEventRecommendationText(
                        (EventRecommendationTextViewHolder) holder,
                        (EventRecommendation) item);
            } else if (VIEW_TYPE_FESTIVAL_RECOMMENDATION_TEXT == viewType) {
                bindFestivalRecommendationText(
                        (FestivalRecommendationTextViewHolder) holder,
                        (FestivalRecommendation) item);
            } else if (VIEW_TYPE_EVENT_RECOMMENDATION_IMAGE == viewType) {
                bindEventRecommendation(
                        (EventRecommendationViewHolder) holder,
                        (EventRecommendation) item);
            } else if (VIEW_TYPE_PROMOTER_IMAGE_CAMPAIGN == viewType) {
                bindPromoterImageCampaign(
                        (ImageCampaignViewHolder) holder,
                        (PromoterCommunication) item);
            } else if (VIEW_TYPE_PROMOTER_TEXT_CAMPAIGN == viewType) {
                bindPromoterTextCampaign(
                        (TextCampaignViewHolder) holder,
                        (PromoterCommunication) item);
            } else if (VIEW_TYPE_MEMBER_CARD_IMAGE_CAMPAIGN == viewType) {
                bindMemberCardImageCampaign(
                        (ImageCampaignViewHolder) holder,
                        (MemberCardCommunication) item);
            } else if (VIEW_TYPE_MEMBER_CARD_TEXT_CAMPAIGN == viewType) {
                bindMemberCardTextCampaign(
                        (TextCampaignViewHolder) holder,
                        (MemberCardCommunication) item);
            } else if (VIEW_TYPE_VENUE_IMAGE_CAMPAIGN == viewType) {
                bindVenueImageCampaign(
                        (ImageCampaignViewHolder) holder,
                        (CampaignNotification) item);
            } else if (VIEW_TYPE_VENUE_TEXT_CAMPAIGN == viewType) {
                bindVenueTextCampaign(
                        (TextCampaignViewHolder) holder,
                        (CampaignNotification) item);
            } else if (VIEW_TYPE_FESTIVAL_IMAGE_CAMPAIGN == viewType) {
                bindFestivalImageCampaign(
                        (ImageCampaignViewHolder) holder,
                        (FestivalCommunication) item);
            } else if (VIEW_TYPE_FESTIVAL_TEXT_CAMPAIGN == viewType) {
                bindFestivalTextCampaign(
                        (TextCampaignViewHolder) holder,
                        (FestivalCommunication) item);
            } else {
                // VIEW_TYPE_FESTIVAL_RECOMMENDATION
                bindFestivalRecommendation(
                        (FestivalRecommendationViewHolder) holder,
                        (FestivalRecommendation) item);
            }
        } catch (ClassCastException e) {
            // A mismatched holder or item is passed to ErrorReporter.logException and not rethrown from here.
            ErrorReporter.logException(e);
        }
    }

    /**
     * The recommendation binds pass every date through DateUtils.previousDayIfEarly before
     * display, and they pass the opened flag unchanged to the indicator setter. Unlike the
     * communication binds, they never call setOpened.
     */
    protected void bindEventRecommendationText(EventRecommendationTextViewHolder holder,
                                               EventRecommendation recommendation) {
        holder.setRecommendation(recommendation);
        holder.setDate(DateUtils.previousDayIfEarly(recommendation.getEventStartDate()));
        holder.setTitle(recommendation.getEventName());
        holder.setNotificationText(recommendation.getContentText());
        holder.setNewIndicator(recommendation.hasBeenOpened());
        holder.bindClickListener(recommendation.getIdEvent());
    }

    protected void bindFestivalRecommendationText(FestivalRecommendationTextViewHolder holder,
                                               FestivalRecommendation recommendation) {
        holder.setRecommendation(recommendation);
        holder.setFestivalName(recommendation.getFestivalName());
        // The start and end dates each go through previousDayIfEarly on their own before the
        // holder receives them as a pair.
        holder.setFestivalDates(DateUtils.previousDayIfEarly(recommendation.getFestivalStartDate()),
                DateUtils.previousDayIfEarly(recommendation.getFestivalEndDate()));
        holder.setNotificationText(recommendation.getContentText());
        holder.setNewIndicatorVisible(recommendation.hasBeenOpened());
        holder.setClickAction(recommendation.getIdFestival());

    }

    protected void bindEventRecommendation(EventRecommendationViewHolder holder,
                                           EventRecommendation recommendation) {
        holder.setRecommendation(recommendation);
        holder.setDate(DateUtils.previousDayIfEarly(recommendation.getEventStartDate()));
        holder.setName(recommendation.getEventName());
        holder.setVenue(recommendation.getVenueName());
        holder.setNotificationText(recommendation.getContentText());
        // The image form also sets a venue line and hands the event image URL to the holder. The
        // text form above has neither.
        holder.loadImage(recommendation.getEventImageUrl());
        holder.setNewIndicator(recommendation.hasBeenOpened());
        holder.bindClickListener(recommendation.getIdEvent());
    }

    protected void bindFestivalRecommendation(FestivalRecommendationViewHolder holder,
                                           FestivalRecommendation recommendation) {
        holder.setRecommendation(recommendation);
        holder.setFestivalDates(DateUtils.previousDayIfEarly(recommendation.getFestivalStartDate()),
                DateUtils.previousDayIfEarly(recommendation.getFestivalEndDate()));
        holder.setFestivalName(recommendation.getFestivalName());
        holder.setNotificationText(recommendation.getContentText());
        holder.setFestivalImage(recommendation.getFestivalImageUrl());
        holder.setNewIndicatorVisible(recommendation.hasBeenOpened());
        // BuildConfig.IS_WHITELABELED is fixed for a build. In a whitelabel build, festival image
        // recommendation rows get no click action from this method, while the text form above
        // always calls setClickAction.
        if(!BuildConfig.IS_WHITELABELED) {
            holder.setClickAction(recommendation.getIdFestival());
        }
    }


    protected void bindPromoterImageCampaign(ImageCampaignViewHolder holder, final PromoterCommunication campaign) {
        // The name is formatted into the message_from_html string resource and the result is
        // parsed by Html.fromHtml, so markup in the resource, and any markup in the name, is
        // rendered as styled text. Every communication bind builds its title this way.
        holder.setTitle(Html.fromHtml(this.context.getString(R.string.message_from_html,
                campaign.getPromoterName())));
        holder.loadTitleImage(campaign.getLogoImagePath());
        // hasBeenOpened is read here, before setOpened runs at the end of the method, so the
        // indicator takes the value held before this bind.
        holder.setNotReadIndicator(campaign.hasBeenOpened());
        holder.setNotificationText(campaign.getNotificationText());
        holder.loadContentImage(campaign.getImageUrl());
        // The listener captures the final campaign and starts PromoterDetailActivity with the
        // promoter id under the "com.dordanex.id_promoter" extra. The detail screen has to read
        // that same key.
        holder.setOnContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToPromo = new Intent(context, PromoterDetailActivity.class);
                goToPromo.putExtra("com.dordanex.id_promoter", campaign.getPromoterId());
                context.startActivity(goToPromo);
            }
        });
        // Marking the campaign opened is a side effect of binding. It happens whenever the row is
        // bound, not when the user taps it.
        campaign.setOpened();
    }

    protected void bindPromoterTextCampaign(TextCampaignViewHolder holder, final PromoterCommunication campaign) {
        holder.setTitle(Html.fromHtml(this.context.getString(R.string.message_from_html,
                campaign.getPromoterName())));
        holder.loadTitleImage(campaign.getLogoImagePath());
        holder.setNotReadIndicator(campaign.hasBeenOpened());
        // The text form shows getContent() as its body, while the image form shows
        // getNotificationText() beside the content image.
        holder.setContentText(campaign.getContent());
        holder.setOnContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToPromo = new Intent(context, PromoterDetailActivity.class);
                goToPromo.putExtra("com.dordanex.id_promoter", campaign.getPromoterId());
                context.startActivity(goToPromo);
            }
        });
        campaign.setOpened();
    }


    /**
     * The member-card binds follow the promoter binds step for step, using the member card's name,
     * logo and id. They open MemberCardDetailActivity with the id under
     * "com.dordanex.id_member_card".
     */
    protected void bindMemberCardImageCampaign(ImageCampaignViewHolder holder, final MemberCardCommunication campaign) {
        holder.setTitle(Html.fromHtml(this.context.getString(R.string.message_from_html,
                campaign.getMemberCardName())));
        holder.loadTitleImage(campaign.getLogoImagePath());
        holder.setNotReadIndicator(campaign.hasBeenOpened());
        holder.setNotificationText(campaign.getNotificationText());
        holder.loadContentImage(campaign.getImageUrl());
        holder.setOnContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goTo = new Intent(context, MemberCardDetailActivity.class);
                goTo.putExtra("com.dordanex.id_member_card", campaign.getMemberCardId());
                context.startActivity(goTo);
            }
        });
        campaign.setOpened();
    }

    protected void bindMemberCardTextCampaign(TextCampaignViewHolder holder, final MemberCardCommunication campaign) {
        holder.setTitle(Html.fromHtml(this.context.getString(R.string.message_from_html,
                campaign.getMemberCardName())));
        holder.loadTitleImage(campaign.getLogoImagePath());
        holder.setNotReadIndicator(campaign.hasBeenOpened());
        holder.setContentText(campaign.getContent());
        holder.setOnContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goTo = new Intent(context, MemberCardDetailActivity.class);
                goTo.putExtra("com.dordanex.id_member_card", campaign.getMemberCardId());
                context.startActivity(goTo);
            }
        });
        campaign.setOpened();
    }

    /**
     * Venue campaigns take their name, logo and id from the venue getters. The
     * content image comes from getImageOrHeaderPath.
     */
    protected void bindVenueImageCampaign(ImageCampaignViewHolder holder, final CampaignNotification campaign) {
        holder.setTitle(Html.fromHtml(this.context.getString(R.string.message_from_html,
                campaign.getVenueName())));
        holder.loadTitleImage(campaign.getVenueLogoImagePath());
        holder.setNotReadIndicator(campaign.hasBeenOpened());
        // The text for this image row comes from getNotificationContent(), not from
        // getNotificationText() as in the other image binds.
        holder.setNotificationText(campaign.getNotificationContent());
        holder.loadContentImage(campaign.getImageOrHeaderPath());
        holder.setOnContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goTo = new Intent(context, VenueDetailActivity.class);
                // Venue detail reads its id under "deeplink_venue_id", a key unlike the
                // "com.dordanex." keys used for the other detail screens.
                goTo.putExtra("deeplink_venue_id", campaign.getIdVenue());
                context.startActivity(goTo);
            }
        });
        campaign.setOpened();
    }

    /**
     * The text venue row uses the same venue name, logo and "deeplink_venue_id" extra as the image
     * form, with getContent() as its body.
     */
    protected void bindVenueTextCampaign(TextCampaignViewHolder holder, final CampaignNotification campaign) {
        holder.setTitle(Html.fromHtml(this.context.getString(R.string.message_from_html,
                campaign.getVenueName())));
        holder.loadTitleImage(campaign.getVenueLogoImagePath());
        holder.setNotReadIndicator(campaign.hasBeenOpened());
        holder.setContentText(campaign.getContent());
        holder.setOnContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goTo = new Intent(context, VenueDetailActivity.class);
                goTo.putExtra("deeplink_venue_id", campaign.getIdVenue());
                context.startActivity(goTo);
            }
        });
        campaign.setOpened();
    }

    protected void bindFestivalImageCampaign(ImageCampaignViewHolder holder, final FestivalCommunication campaign) {
        holder.setTitle(Html.fromHtml(this.context.getString(R.string.message_from_html,
                campaign.getFestivalName())));
        holder.loadTitleImage(campaign.getLogoImagePath());
        holder.setNotReadIndicator(campaign.hasBeenOpened());
        holder.setNotificationText(campaign.getNotificationText());
        holder.loadContentImage(campaign.getImageUrl());
        // Festival communication rows are the only communication rows whose listener depends on
        // IS_WHITELABELED. In a whitelabel build, setOnContentClickListener is not called at all,
        // but setOpened below still runs.
        if(!BuildConfig.IS_WHITELABELED) {
            holder.setOnContentClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goTo = new Intent(context, FestivalDetailActivity.class);
                    goTo.putExtra("com.dordanex.id_festival", campaign.getFestivalId());
                    context.startActivity(goTo);
                }
            });
        }
        campaign.setOpened();
    }

    protected void bindFestivalTextCampaign(TextCampaignViewHolder holder, final FestivalCommunication campaign) {
        holder.setTitle(Html.fromHtml(this.context.getString(R.string.message_from_html,
                campaign.getFestivalName())));
        holder.loadTitleImage(campaign.getLogoImagePath());
        holder.setNotReadIndicator(campaign.hasBeenOpened());
        holder.setContentText(campaign.getContent());
        // This follows the same whitelabel rule as the image form: no content click listener is
        // set in a whitelabel build, and the campaign is still marked opened.
        if(!BuildConfig.IS_WHITELABELED) {
            holder.setOnContentClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goTo = new Intent(context, FestivalDetailActivity.class);
                    goTo.putExtra("com.dordanex.id_festival", campaign.getFestivalId());
                    context.startActivity(goTo);
                }
            });
        }
        campaign.setOpened();
    }

    /**
     * Geofence experiences leave all field mapping to the holder's bindExperience. Unlike the
     * other binds, this method sets no title, indicator or opened state itself.
     */
    protected void bindGeofenceTextHolder(TextExperienceViewHolder holder, CampaignExperience campaign) {
        holder.bindExperience(campaign);
    }

    protected void bindGeofenceImageHolder(ImageExperienceViewHolder holder, CampaignExperience campaign) {
        // The image geofence form delegates the same way, with the same CampaignExperience passed
        // through unchanged.
        holder.bindExperience(campaign);
    }
}
