/*
 * Pins down the arithmetic under the jobs with hand-traced numbers: where clicks snap, how nested
 * copies compose their transforms, how the Setup window's mirror flags and Cancel act, what
 * BoxDim.countBoxes returns per type, and which pixels the image filter keeps. It reuses
 * JobsTest's helpers, so stored points are again the clicks less (100,100).
 */
package gui;

import static gui.JobsTest.assertPoint;
import static gui.JobsTest.item;
import static gui.JobsTest.place;
import static gui.JobsTest.press;
import static org.junit.Assert.*;

import fract.BoxDim;
import fract.Shape;

import java.awt.Color;
import java.awt.MediaTracker;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import objects.Line;
import objects.MyShape;
import objects.Point;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules the jobs rest on: snapping, iteration, the Setup window, box counting, image import. */
public class RulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit builds a new instance per test, so each test gets its own main window from this
     * initializer.
     */
    MainWnd mw = new MainWnd();

    @After
    public void closeWindows() {
        for (Window w : Window.getWindows())
            w.dispose();
    }

    @Test
    public void clicksSnapToPointsBeforeGridWithinFivePixels() {
        InitCanvas ic = mw.initC;
        ic.rLine.doClick();
        // A press snaps to a stored point within five pixels before the grid: (131,100) is 6 from
        // the grid at 125 and stays; (77,98) snaps to (75,100); (127,100) takes the stored
        // (131,100) over the grid at 125; (137,112) stays as clicked.
        press(ic, 131, 100);
        press(ic, 77, 98);
        press(ic, 127, 100);
        press(ic, 137, 112);
        Line first = (Line) item(ic.initShape, 0);
        Line second = (Line) item(ic.initShape, 1);
        assertPoint(31, 0, first.getP1());
        assertPoint(-25, 0, first.getP2());
        assertPoint(31, 0, second.getP1());
        assertPoint(37, 12, second.getP2());
    }

    @Test
    public void nestedCopiesComposePositionAngleAndScale() throws Exception {
        mw.initC.rLine.doClick();
        press(mw.initC, 100, 100);
        press(mw.initC, 125, 100);
        place(mw.genC, 150, 100, "90", "0.5", "0.5").bOk.doClick();
        FractCanvas fc = mw.outputC;
        // Initiator (0,0) to (25,0); generator copy at (50,0), turned 90 degrees, half size;
        // output copy at (0,0), turned 90 degrees, double size.
        place(fc, 100, 100, "90", "2", "2").bOk.doClick();

        fc.edIter.setText("3");
        // Three iterations apply the generator twice: (50,0) doubled and turned 90 degrees gives
        // (0,-100), angle 180, scale 1; then (50,0) turned 180 degrees adds (-50,0), giving
        // (-50,-100), angle 270, scale 0.5, where the 12.5 px line points down to (-50,-87.5).
        fc.bStart.doClick();
        assertEquals(1, fc.fr.getObj().size());
        Shape inner = (Shape) item(fc.fr, 0);
        assertEquals(3 * Math.PI / 2, inner.getAngle(), 1e-9);
        assertEquals(0.5, inner.getScalex(), 1e-9);
        assertPoint(-50, -100, inner.getPos());
        Line l = (Line) item(inner, 0);
        assertPoint(-50, -100, l.getP1());
        assertPoint(-50, -87.5, l.getP2());
    }

    @Test
    public void setupMirrorsAndCancelAddsNothing() throws Exception {
        mw.initC.rLine.doClick();
        press(mw.initC, 100, 100);
        press(mw.initC, 150, 125);
        GenCanvas.SetupWnd setup = place(mw.genC, 150, 150, "0", "1", "1");
        // Both mirrors flip the stored (0,0) to (50,25) into (0,0) to (-50,-25), which placed at
        // (50,50) runs from (50,50) to (0,25).
        setup.cbMx.setSelected(true);
        setup.cbMy.setSelected(true);
        setup.bOk.doClick();
        // Cancel on a second placement adds no copy.
        place(mw.genC, 200, 200, "0", "1", "1").bCancel.doClick();

        assertEquals(1, mw.genC.initShape.getObj().size());
        Line l = (Line) item((MyShape) item(mw.genC.initShape, 0), 0);
        assertPoint(50, 50, l.getP1());
        assertPoint(0, 25, l.getP2());
    }

    @Test
    public void countBoxesWeighsFullBoxesByType() {
        BoxDim bd = new BoxDim();
        // (0,0) appears three times; the box holding 4 points counts each copy.
        double[][] pts = {{0, 0}, {0, 0}, {0, 0}, {1, 1}, {8, 0}, {8, 8}, {5, 8}};
        for (double[] p : pts)
            bd.addPoint(new Point(p[0], p[1]));
        // boxes of 5 px hold 4, 1 and 2 points
        long[] expected = {3, 5, 6, 4, 6};
        // Type 1 counts each occupied box once, three here; the other types give the same three
        // boxes other weights.
        for (int type = 1; type <= 5; type++)
            assertEquals("type " + type, expected[type - 1], bd.countBoxes(0.5, type));
    }

    static List grab(File f) throws InterruptedException {
        MyGifPixelGrabber mpg = new MyGifPixelGrabber(f.getAbsolutePath());
        // MediaTracker needs a component; waiting on ID 0 lets the image finish loading before its
        // pixels are grabbed.
        MediaTracker mt = new MediaTracker(new JLabel());
        mt.addImage(mpg.getM_image(), 0);
        mt.waitForID(0);
        mpg.grabPixels();
        MyShape ms = new MyShape();
        mpg.filter(ms);
        return ms.getObj();
    }

    @Test
    public void filterFindsDarkPixelsInIndexedAndDirectColours() throws Exception {
        int grey = new Color(200, 200, 200).getRGB();
        // A 2-bit palette of three entries, white, black and light grey, each with the same byte
        // for red, green and blue.
        byte[] palette = {(byte) 255, 0, (byte) 200};
        BufferedImage indexed = new BufferedImage(3, 1, BufferedImage.TYPE_BYTE_INDEXED,
                new IndexColorModel(2, 3, palette, palette, palette));
        indexed.setRGB(0, 0, Color.WHITE.getRGB());
        indexed.setRGB(1, 0, Color.BLACK.getRGB());
        indexed.setRGB(2, 0, grey);
        File gif = tmp.newFile("i.gif");
        ImageIO.write(indexed, "gif", gif);

        BufferedImage direct = new BufferedImage(3, 1, BufferedImage.TYPE_INT_RGB);
        direct.setRGB(0, 0, grey);
        direct.setRGB(1, 0, Color.WHITE.getRGB());
        direct.setRGB(2, 0, Color.RED.getRGB());
        File png = tmp.newFile("d.png");
        ImageIO.write(direct, "png", png);

        // Of white, black and light grey only black is kept; in the direct-colour image pure red
        // is kept while light grey and white are not.
        List fromGif = grab(gif);
        assertEquals(1, fromGif.size());
        assertPoint(1, 0, ((Line) fromGif.get(0)).getP1());
        List fromPng = grab(png);
        assertEquals(1, fromPng.size());
        assertPoint(2, 0, ((Line) fromPng.get(0)).getP1());
    }
}
