package nz.co.garlerex.android.movie.abc.feature.footer;

/**
 * Handles the continue button of a footer (layout_footer_continue).
 */
public interface IFooterHandler {

    void onContinue();
}
