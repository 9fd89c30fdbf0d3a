package com.dordanex.fragments.ticketing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.model.Coded;

import net.glxn.qrgen.android.QRCode;

/**
 * Shows one purchased ticket as a QR image, its text code and a "position of total" label.
 */
public class QrCodeFragment extends TrackedFragment {

    @InjectView(R.id.ticket_position) protected TextView vPosition;
    @InjectView(R.id.ticket_qr_code) protected ImageView vQrCode;
    @InjectView(R.id.ticket_text_code) protected TextView vTextCode;

    protected Coded ticket;
    protected int position;
    protected int total;


    /**
     * Must be called before the view is created. bindTicket reads these fields in onCreateView,
     * and a null ticket throws there. The values live only in fields, not in the arguments Bundle.
     */
    public void setTicketDetails(Coded ticket, int position, int total) {
        this.ticket = ticket;
        this.position = position;
        this.total = total;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.purchased_tickets_detail_list_item, container, false);

        ButterKnife.inject(this, view);
        bindTicket();

        return view;
    }


    protected void bindTicket() {
        // The ticket code is rendered as a 200 by 200 bitmap.
        final Bitmap qrCodeBitmap = QRCode.from(ticket.getCode()).withSize(200, 200).bitmap();

        vQrCode.setImageBitmap(qrCodeBitmap);
        vTextCode.setText(ticket.getCodeText());
        // position and total fill the position_of_total string. For example, 2 and 3 for the
        // second of three tickets.
        vPosition.setText(getString(R.string.position_of_total, position, total));
    }

}
