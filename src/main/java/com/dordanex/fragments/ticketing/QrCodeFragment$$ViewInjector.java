/*
 * Binds the ticket position label, the QR code image and the text code view from an inflated
 * layout onto a QrCodeFragment, casting each view to its field type.
 */
package com.dordanex.fragments.ticketing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class QrCodeFragment$$ViewInjector<T extends QrCodeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of the three ids fails at inject time
    // rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.ticket_position, "field 'vPosition'");
    target.vPosition = finder.castView(view, R.id.ticket_position, "field 'vPosition'");
    view = finder.findRequiredView(source, R.id.ticket_qr_code, "field 'vQrCode'");
    target.vQrCode = finder.castView(view, R.id.ticket_qr_code, "field 'vQrCode'");
    view = finder.findRequiredView(source, R.id.ticket_text_code, "field 'vTextCode'");
    target.vTextCode = finder.castView(view, R.id.ticket_text_code, "field 'vTextCode'");
  }

  /**
   * Nulls exactly the three fields that inject set.
   */
  @Override public void reset(T target) {
    target.vPosition = null;
    target.vQrCode = null;
    target.vTextCode = null;
  }
}
