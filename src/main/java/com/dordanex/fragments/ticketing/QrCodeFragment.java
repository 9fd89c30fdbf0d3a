/*
 * Displays a single ticket: a QR image generated from its code, its readable code text and a
 * "position of total" label. setTicketDetails stores these values in the argument Bundle.
 * onCreateView inflates the layout, binds the views, and then bindTicket reads the values back
 * into them.
 */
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

public class QrCodeFragment extends TrackedFragment {

    @InjectView(R.id.ticket_position) protected TextView vPosition;
    @InjectView(R.id.ticket_qr_code) protected ImageView vQrCode;
    @InjectView(R.id.ticket_text_code) protected TextView vTextCode;


    /**
     * Must be called before the view is created. The values live in the arguments Bundle, so a
     * fragment that the system recreates binds the same ticket.
     */
    public void setTicketDetails(Coded ticket, int position, int total) {
        Bundle args = new Bundle();
        args.putString("code", ticket.getCode());
        args.putString("code_text", ticket.getCodeText());
        args.putInt("position", position);
        args.putInt("total", total);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.purchased_tickets_detail_list_item, container, false);

        ButterKnife.inject(this, view);
        // Must follow inject, because bindTicket writes into the injected view fields.
        bindTicket();

        return view;
    }


    protected void bindTicket() {
        Bundle args = getArguments();
        // A fresh 200 by 200 pixel bitmap is rendered from the "code" argument each time the view
        // is created.
        final Bitmap qrCodeBitmap = QRCode.from(args.getString("code")).withSize(200, 200).bitmap();

        vQrCode.setImageBitmap(qrCodeBitmap);
        vTextCode.setText(args.getString("code_text"));
        // The string resource formats the two integers; for example, position 2 and total 5 fill
        // its two placeholders as 2 and 5. If setTicketDetails was never called, getInt returns 0
        // for both.
        vPosition.setText(getString(R.string.position_of_total, args.getInt("position"), args.getInt("total")));
    }

}
