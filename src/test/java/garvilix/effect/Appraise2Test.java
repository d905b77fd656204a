package garvilix.effect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Appraise2Test {
    /** The banner Play adds after a big clear grows and settles alike in width and height. */
    @Test
    public void bannerKeepsItsProportionsThroughTheGrowth() {
        Appraise2 banner = new Appraise2(Appraise2.TYPE_GOOD, 240, 400, 2);
        for (int i = 0; i < 13; i++) {
            banner.run();
        }
        assertEquals(1, banner.getStep());
        assertEquals(banner.getScale(), banner.getScale2(), 1e-5f);
    }
}
