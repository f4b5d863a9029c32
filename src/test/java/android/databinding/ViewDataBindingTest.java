package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.adapters.TextViewBindingAdapter;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The binding runtime the app's generated bindings rest on: finding views, rebinding, two-way text. */
@RunWith(RobolectricTestRunner.class)
public class ViewDataBindingTest {
    private static final int ICON_ID = View.generateViewId();

    /** Written the way the generated bindings are: one observable field bound to a TextView. */
    static class RowBinding extends ViewDataBinding {
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
            sViewsWithIds.put(ICON_ID, 2);
        }

        final LinearLayout root;
        final TextView title;
        final View icon;
        private ObservableField<String> mTitle;
        private long mDirtyFlags = -1;

        RowBinding(View view) {
            super(null, view, 1);
            Object[] bindings = mapBindings(null, view, 3, null, sViewsWithIds);
            root = (LinearLayout) bindings[0];
            root.setTag(null);
            title = (TextView) bindings[1];
            title.setTag(null);
            icon = (View) bindings[2];
            setRootTag(view);
            invalidateAll();
        }

        void setTitle(ObservableField<String> value) {
            mTitle = value;
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            requestRebind();
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                mDirtyFlags = 0x4;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                return mDirtyFlags != 0;
            }
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            if (localFieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            }
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized (this) {
                mDirtyFlags = 0;
            }
            ObservableField<String> value = mTitle;
            updateRegistration(0, value);
            TextViewBindingAdapter.setText(title, value == null ? null : value.get());
        }
    }

    @Test
    public void findsViewsByTagAndIdAndRebindsWhenAFieldChanges() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        root.setTag("layout/row_0");
        FrameLayout frame = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setTag("binding_1");
        frame.addView(title);
        root.addView(frame);
        View icon = new View(context);
        icon.setId(ICON_ID);
        root.addView(icon);

        RowBinding binding = new RowBinding(root);
        assertSame(root, binding.root);
        assertSame(title, binding.title);
        assertSame(icon, binding.icon);
        assertSame(binding, DataBindingUtil.getBinding(root));

        ObservableField<String> field = new ObservableField<>("Matinee");
        binding.setTitle(field);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Matinee", title.getText().toString());

        field.set("Late show");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Late show", title.getText().toString());

        // two-way: what the user types goes back into the field
        TextViewBindingAdapter.setTextWatcher(title, null, null, null,
                () -> field.set(TextViewBindingAdapter.getTextString(title)));
        title.setText("Gold class");
        assertEquals("Gold class", field.get());
    }
}
