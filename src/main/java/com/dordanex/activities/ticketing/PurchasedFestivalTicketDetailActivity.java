/*
 * Shows the current user's purchased tickets of one ticket type for one festival: festival header
 * details plus a swipeable pager with one QR code page per ticket. onCreate injects the views,
 * reads the festival and ticket-type ids from the intent, and takes the matching tickets from the
 * current user. It then asks a FestivalLoader for the festival. Both of the loader's callbacks end
 * in bindTicketInfo, which fills the ticket texts, builds the pager and hides the progress view.
 * Only a successful load also fills the festival name, dates, city and header image.
 */
package com.dordanex.activities.ticketing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.attendance.FestivalLoader;
import com.dordanex.model.Coded;
import com.dordanex.model.festivals.Festival;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.adapters.tickets.QrCodePagerAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.view.WrapContentViewPager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class PurchasedFestivalTicketDetailActivity extends NetworkAwareActivity {

	@InjectView(R.id.app_bar) protected Toolbar vAppBar;
	@InjectView(R.id.collapsing_toolbar) protected CollapsingToolbarLayout vCollapsingAppBar;
	@InjectView(R.id.header_image) protected ImageView vHeaderImage;
	@InjectView(R.id.festival_info_wrapper) protected View vFestivalInfoSection;
	@InjectView(R.id.festival_name) protected TextView vFestivalName;
	@InjectView(R.id.festival_dates) protected TextView vFestivalDates;
	@InjectView(R.id.festival_location) protected TextView vFestivalLocation;
	@InjectView(R.id.tickets_breakdown) protected TextView vTicketsBreakdown;
	@InjectView(R.id.tickets_description) protected TextView vTicketsDescription;
	@InjectView(R.id.user_name) protected TextView vUserName;
	@InjectView(R.id.progress_bar) protected View vLoading;
	@InjectView(R.id.qr_view_pager) protected WrapContentViewPager vViewPager;
	@InjectView(R.id.qr_view_pager_indicator) protected CircleIndicator vViewPagerIndicator;
	@InjectView(R.id.tickets_instructions) protected TextView vTicketsInstructions;
	@InjectView(R.id.tickets_conditions) protected TextView vTicketsConditions;
	@InjectView(R.id.see_tickets_conditions) protected TextView vSeeTicketsConditions;

	/**
	 * Both ids are -1 when the launching intent lacks the extra.
	 */
	protected int festivalId;
	protected int ticketTypeId;
	protected Festival festival;
	/**
	 * The empty list is replaced by loadFestivalTickets during onCreate.
	 */
	protected ArrayList<FestivalTicket> tickets = new ArrayList<>();
	/**
	 * The list holds the pager's data. addAll(tickets) compiles only because FestivalTicket is a
	 * subtype of Coded.
	 */
	protected ArrayList<Coded> ticketItems = new ArrayList<>();
	protected QrCodePagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_festival_ticket_detail);
		// Injection must follow setContentView so the views exist. It must come before
		// setSupportActionBar, which would otherwise receive a null vAppBar.
		ButterKnife.inject(this);

		setSupportActionBar(vAppBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		if (AppConstants.HIDE_FESTIVAL_INFO) {
			vFestivalInfoSection.setVisibility(View.GONE);
		}

		// Ids are read first because both loads use them. Tickets are loaded before the festival
		// request because both callbacks read the tickets list.
		readIntentExtras();
		loadFestivalTickets();
		loadFestivalInfo();
	}

	@Override
	protected String getScreenName() {
		// For festivalId 7 and ticketTypeId 3 this yields
		// "PurchasedFestivalTicketDetailActivity-7-3"; a subclass would report its own simple
		// name.
		return getClass().getSimpleName() + "-" + festivalId + "-" + ticketTypeId;
	}

	protected void readIntentExtras() {
		Intent intent = getIntent();
		festivalId = intent.getIntExtra("com.dordanex.id_festival", -1);
		ticketTypeId = intent.getIntExtra("com.dordanex.id_festival_ticket_type", -1);
	}

	protected void loadFestivalTickets() {
		// Replaces the field with the list the current user returns for this ticket type.
		tickets = DordanexApplication.getCurrentUser().getFestivalTicketsByIdTicketType(ticketTypeId);
	}

	protected void loadFestivalInfo() {
		FestivalLoader festivalLoader = new FestivalLoader();
		festivalLoader.loadFestival(festivalId, new FestivalLoader.FestivalLoadListener() {
			@Override
			public void onFestivalLoaded(Festival festival) {
				// The field is set before binding because bindFestivalInfo reads festival rather
				// than the parameter.
				PurchasedFestivalTicketDetailActivity.this.festival = festival;
				bindFestivalInfo();
				bindTicketInfo();
			}

			@Override
			public void onFestivalFailed(ErrorResponse error) {
				ErrorReporter.logException(new Exception("Cannot load festival info: " + festivalId));
				Toast.makeText(PurchasedFestivalTicketDetailActivity.this, getString(R.string.error_loading_event), Toast.LENGTH_LONG).show();
				bindTicketInfo();
			}
		}, false);
	}

	protected void bindFestivalInfo() {
		setTitle(festival.getName());
		vAppBar.setTitle(festival.getName());
		vCollapsingAppBar.setTitle(festival.getName());
		ImageLoader.loadImage(this, festival.getHeaderImageUrl(), vHeaderImage);
		vFestivalName.setText(festival.getName());
		vFestivalDates.setText(festival.getDatesAsString(this));
		vFestivalLocation.setText(festival.getCity());
	}

	protected void bindTicketInfo() {
		// Every ticket-specific text comes from the first ticket, so at least one ticket is
		// required. With an empty list, get(0) throws IndexOutOfBoundsException.
		vUserName.setText(DordanexApplication.getCurrentUser().getCompleteName());
		// The count and type name fill the format string. For example, 2 tickets of a type named
		// "VIP" are passed as 2 and "VIP".
		vTicketsBreakdown.setText(getString(R.string.user_ticket_description, tickets.size(), tickets.get(0).getTicketTypeName()));
		vTicketsDescription.setText(tickets.get(0).getDescription());
		vTicketsInstructions.setText(tickets.get(0).getInstructions());
		vTicketsConditions.setText(tickets.get(0).getConditions());
		// Html.fromHtml renders the markup in the string resource, so the link text appears
		// styled.
		vSeeTicketsConditions.setText(Html.fromHtml(getString(R.string.view_ticketing_general_conditions)));
		setupPager();
		// The progress view is hidden only after all ticket fields and the pager are set.
		vLoading.setVisibility(View.GONE);
	}

	protected void setupPager() {
		fillTicketItems();
		pagerAdapter = new QrCodePagerAdapter(this.getSupportFragmentManager(), this, ticketItems);
		// A limit of 20 keeps up to 20 pages alive on each side of the current page. With 21
		// tickets or fewer, every QR page stays built while swiping.
		vViewPager.setOffscreenPageLimit(20);
		vViewPager.setAdapter(pagerAdapter);
		// The indicator is attached after the adapter so it reads the page count from the pager's
		// adapter.
		vViewPagerIndicator.setViewPager(vViewPager);
	}

	protected void fillTicketItems() {
		// Appends the current tickets, so each ticket becomes one pager page in list order.
		ticketItems.addAll(tickets);
	}

	@OnClick(R.id.festival_info_wrapper)
	public void startFestivalDetailActivity() {
		// The section is already hidden in onCreate when this flag is set; the check here also
		// ignores any click that still reaches the handler.
		if (AppConstants.HIDE_FESTIVAL_INFO) {
			return;
		}
		Intent intent = new Intent(this, FestivalDetailActivity.class);
		// The festival id is passed under the same extra key this activity reads in
		// readIntentExtras.
		intent.putExtra("com.dordanex.id_festival", festivalId);
		startActivity(intent);
	}

	@OnClick(R.id.see_tickets_conditions)
	public void showTicketsGeneralConditions() {
		// The close button's listener does nothing of its own. The AlertDialog dismisses itself
		// when the button is pressed.
		new AlertDialog.Builder(this)
				.setTitle(R.string.ticketing_general_conditions_title)
				.setMessage(Html.fromHtml(getString(R.string.ticketing_general_conditions)))
				.setNegativeButton(R.string.action_close, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				})
				.create()
				.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow enabled in onCreate acts like the back button and returns to the
			// previous screen.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
