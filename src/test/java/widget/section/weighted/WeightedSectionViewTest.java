/*
 * Robolectric test of WeightedSectionView, fed through a SectionAdapter whose holders are
 * TextViews of height 40. An add listener records each "position:item" pair, and a request
 * listener refuses any add once three sections exist. The section row then lays out its three
 * children at equal widths.
 */
package widget.section.weighted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import widget.section.SectionView;
import widget.section.SectionedComponent;

/** The sectioned layout control, used as a library. */
@RunWith(RobolectricTestRunner.class)
public class WeightedSectionViewTest {

    static class LabelHolder extends SectionedComponent.SectionViewHolder<String> {
        LabelHolder(View view) {
            super(view);
        }

        @Override
        protected void bind(String item) {
            ((TextView) getItemView()).setText(item);
        }
    }

    @Test
    public void sectionsAreAddedBoundRefusedAndGivenEqualWidths() {
        WeightedSectionView<String> view = new WeightedSectionView<>(RuntimeEnvironment.getApplication());
        List<String> added = new ArrayList<>();
        view.setOnAddSectionListener((item, position) -> added.add(position + ":" + item));
        // Adds are allowed only while count is below 3.
        view.setOnAddSectionRequestListener((item, count) -> count < 3);
        view.addSection(new SectionedComponent.SectionAdapter<String, LabelHolder>() {
            @Override
            protected LabelHolder createViewHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
                TextView label = new TextView(container.getContext());
                label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 40));
                return new LabelHolder(label);
            }
        });
        // Passing the adapter already added section 0, with a null item ("0:null"). "Main" is
        // section 1 and "Tent" section 2, so "Club" arrives at count 3, is refused, and addSection
        // returns null.
        view.addSection("Main");
        view.addSection("Tent");
        assertNull(view.addSection("Club"));

        ViewGroup row = ((SectionView) view.getViewComponent()).getContainer();
        assertEquals(3, view.getSectionCount());
        assertEquals("Tent", ((TextView) row.getChildAt(2)).getText().toString());
        assertEquals("[0:null, 1:Main, 2:Tent]", added.toString());

        // With an exact width of 300 over 3 sections, each child's layout width is set to 300 / 3
        // = 100, replacing WRAP_CONTENT.
        view.setEqualWidths(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        for (int i = 0; i < 3; i++) {
            assertEquals(100, row.getChildAt(i).getLayoutParams().width);
        }
    }
}
