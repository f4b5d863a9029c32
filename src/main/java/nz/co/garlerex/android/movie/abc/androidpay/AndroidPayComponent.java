package nz.co.garlerex.android.movie.abc.androidpay;

import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PaymentComponent;

/** The Android Pay option of the payment screen, as PaymentComponentFactory adds it; it has no form of its own. */
public class AndroidPayComponent extends PaymentComponent {
}
