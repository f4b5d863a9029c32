package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

/**
 * How the collapsing toolbar scrolls with the page.
 */
public enum ToolbarScrollMode {
    Default,
    Collapsing_Show_Collapsed,
    Collapsing_Show_Expanded,
    FullScreen
}
