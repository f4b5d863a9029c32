package nz.co.garlerex.android.movie.abc.feature.payments.masterpass.ui;

import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PaymentComponent;

/** The Masterpass option of the payment screen, as PaymentComponentFactory adds it; it has no form of its own. */
public class MasterPassComponent extends PaymentComponent {
}
