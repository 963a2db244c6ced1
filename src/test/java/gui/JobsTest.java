/*
 * Drives a fresh MainWnd per test through synthetic mouse presses and button clicks, then checks
 * the shapes the canvases hold, the pixels painted into an offscreen image and the files written.
 * The helpers are used in a fixed order: a tool radio button is clicked, press feeds clicks to a
 * canvas, shown polls for the window a click opens, and choose answers a modal file chooser from
 * the test thread. Stored points come out as the click less (100,100), so a press at (150,50)
 * reads back as (50,-50).
 */
package gui;

import static org.junit.Assert.*;

import fract.Shape;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import main.Main;
import objects.Circle;
import objects.Line;
import objects.MyShape;
import objects.Point;
import objects.Tetragon;
import objects.Triangle;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** One test per job of the program, driven through the canvases as MainWnd joins them. */
public class JobsTest {

    /**
     * Gives each test its own scratch directory, removed afterwards, for the image and CSV files
     * the jobs read and write.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    MainWnd mw;

    @Before
    public void setUp() {
        // A new main window per test, so shapes drawn in one test never carry into the next.
        mw = new MainWnd();
    }

    @After
    public void closeWindows() {
        // Disposes every window, including dialogs left open by a failed assertion; otherwise
        // shown could return a window from an earlier test.
        for (Window w : Window.getWindows())
            w.dispose();
    }

    static void press(InitCanvas canvas, int x, int y) {
        // dispatchEvent delivers the press synchronously, so the canvas has handled it before the
        // next line runs; only a press is sent, with a click count of one and no modifiers.
        canvas.c.dispatchEvent(new MouseEvent(canvas.c, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
    }

    static Object item(MyShape s, int k) {
        return s.getObj().get(k);
    }

    static void assertPoint(double x, double y, Point p) {
        // Coordinates are doubles after rotation and scaling, so they are compared within 1e-9.
        assertEquals(x, p.getX(), 1e-9);
        assertEquals(y, p.getY(), 1e-9);
    }

    // The shown window of the given class, waiting a while for it.
    static <T extends Window> T shown(Class<T> type) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, which outlasts the 2000 ms
        // WaitThread.WAIT before the main window appears.
        for (int k = 0; k < 100; k++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    // Presses the button and answers the file chooser it opens with f, or cancels it when f is null.
    static void choose(JButton b, File f) throws Exception {
        // doClick opens a modal chooser and does not return until it closes, so it runs on the
        // event thread through invokeLater while this thread finds and answers the dialog.
        FutureTask click = new FutureTask(b::doClick, null);
        SwingUtilities.invokeLater(click);
        JDialog d = shown(JDialog.class);
        // The chooser dialog holds the JFileChooser as the first component of its content pane.
        JFileChooser fc = (JFileChooser) d.getContentPane().getComponent(0);
        SwingUtilities.invokeAndWait(() -> {
            if (f == null) {
                fc.cancelSelection();
            } else {
                fc.setSelectedFile(f);
                fc.approveSelection();
            }
        });
        // Waits for doClick to return, so whatever the button does with the file has finished;
        // after ten seconds the test fails instead.
        click.get(10, TimeUnit.SECONDS);
    }

    // Places a copy of the initiator at the clicked point through the Setup window.
    static GenCanvas.SetupWnd place(GenCanvas canvas, int x, int y, String angle, String sx, String sy)
            throws InterruptedException {
        // The press with the initiator tool opens the Setup window; it is returned unconfirmed so
        // the caller can set more options and press OK or Cancel.
        canvas.rInit.doClick();
        press(canvas, x, y);
        GenCanvas.SetupWnd setup = shown(GenCanvas.SetupWnd.class);
        setup.edAngle.setText(angle);
        setup.edScalex.setText(sx);
        setup.edScaley.setText(sy);
        return setup;
    }

    BufferedImage paint(Canvas c) {
        // pack lays the window out so the canvas has a real width and height; a zero size would be
        // rejected by BufferedImage.
        mw.pack();
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // The fill covers the whole image first, so any black pixel found later comes from the
        // canvas's own painting.
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
        c.paint(g);
        return img;
    }

    static boolean black(BufferedImage img, int x, int y) {
        // Masks off the alpha byte getRGB sets, comparing only red, green and blue with zero.
        return (img.getRGB(x, y) & 0xffffff) == 0;
    }

    @Test
    public void startShowsSplashThenMainWindowWithJoinedCanvases() throws Exception {
        Main.main(new String[0]);
        // The splash is looked up first, then the main window, by which time the splash must have
        // been disposed.
        SplashWnd splash = shown(SplashWnd.class);
        MainWnd main = shown(MainWnd.class);
        assertFalse(splash.isDisplayable());
        assertTrue(main.initC.isShowing() && main.genC.isShowing() && main.outputC.isShowing());
        // The canvases share objects: the initiator drawn on initC is the one genC and outputC
        // use, and genC's drawing is the output's generator.
        assertSame(main.initC.getInitShape(), main.genC.getInit());
        assertSame(main.initC.getInitShape(), main.outputC.getInit());
        assertSame(main.genC.getContent(), main.outputC.getGenerator());
    }

    @Test
    public void drawsEachShapeWithItsClicks() {
        InitCanvas ic = mw.initC;
        // A press before any tool is chosen adds nothing.
        press(ic, 150, 150);
        assertEquals(0, ic.initShape.getObj().size());

        ic.rLine.doClick();
        press(ic, 100, 100);
        press(ic, 150, 50);
        ic.rTriang.doClick();
        press(ic, 200, 100);
        press(ic, 250, 100);
        press(ic, 225, 150);
        ic.rTetra.doClick();
        press(ic, 100, 200);
        press(ic, 150, 200);
        press(ic, 150, 250);
        press(ic, 100, 250);
        ic.rCircle.doClick();
        press(ic, 250, 250);
        press(ic, 275, 250);

        // The line from (100,100) to (150,50) is stored as (0,0) to (50,-50), and the circle
        // centred at (250,250) takes radius 25 from its second click at (275,250).
        List shapes = ic.initShape.getObj();
        assertEquals(4, shapes.size());
        Line l = (Line) shapes.get(0);
        assertPoint(0, 0, l.getP1());
        assertPoint(50, -50, l.getP2());
        assertPoint(125, 50, ((Triangle) shapes.get(1)).getP3());
        assertPoint(0, 150, ((Tetragon) shapes.get(2)).getP4());
        Circle circle = (Circle) shapes.get(3);
        assertPoint(150, 150, circle.getS());
        assertEquals(25, circle.getR(), 1e-9);

        // (125,75) is the line's midpoint, (225,115) lies inside the triangle and (125,225) is the
        // square's centre; (225,250) is on the circle's left edge while (235,240), about 18 px
        // from its centre, stays unpainted, so the circle is an outline.
        BufferedImage img = paint(ic.c);
        assertTrue(black(img, 125, 75));
        assertTrue(black(img, 225, 115));
        assertTrue(black(img, 125, 225));
        assertTrue(black(img, 225, 250));
        assertFalse(black(img, 235, 240));
    }

    @Test
    public void clearEmptiesTheCanvas() {
        InitCanvas ic = mw.initC;
        ic.rTetra.doClick();
        press(ic, 100, 100);
        press(ic, 125, 100);
        // This press lies beyond the 200 by 200 area and widens the preferred size to reach it;
        // Clear shrinks it back.
        press(ic, 400, 300);
        press(ic, 100, 125);
        assertEquals(new Dimension(400, 300), ic.c.getPreferredSize());
        ic.bClear.doClick();
        assertEquals(0, ic.initShape.getObj().size());
        assertEquals(new Dimension(200, 200), ic.c.getPreferredSize());
    }

    @Test
    public void importTurnsDarkPixelsIntoPoints() throws Exception {
        BufferedImage pic = new BufferedImage(6, 5, BufferedImage.TYPE_INT_RGB);
        pic.getGraphics().fillRect(0, 0, 6, 5);
        // Two black pixels on the filled background.
        pic.setRGB(3, 1, 0);
        pic.setRGB(0, 4, 0);
        File f = tmp.newFile("pic.png");
        ImageIO.write(pic, "png", f);

        InitCanvas ic = mw.initC;
        // Cancelling the chooser leaves the canvas empty.
        choose(ic.bImg, null);
        assertEquals(0, ic.initShape.getObj().size());
        choose(ic.bImg, f);
        List lines = ic.initShape.getObj();
        // Each dark pixel becomes a zero-length line at its own pixel coordinates, not shifted by
        // (100,100); the pixel at x 0 comes first.
        assertEquals(2, lines.size());
        assertPoint(0, 4, ((Line) lines.get(0)).getP1());
        assertPoint(0, 4, ((Line) lines.get(0)).getP2());
        assertPoint(3, 1, ((Line) lines.get(1)).getP1());
    }

    @Test
    public void placesTransformedInitiatorCopy() throws Exception {
        mw.initC.rLine.doClick();
        press(mw.initC, 100, 100);
        press(mw.initC, 125, 100);

        GenCanvas gc = mw.genC;
        // The press at (151,102) snaps to (150,100), stored as (50,0); the 25 px line, stretched
        // to 50 by x scale 2 and turned 90 degrees, ends 50 px up at (50,-50), and the angle is
        // kept in radians.
        place(gc, 151, 102, "90", "2", "1").bOk.doClick();

        Shape copy = (Shape) item(gc.initShape, 0);
        assertEquals(Shape.INITIATOR, copy.getType());
        assertEquals(Math.PI / 2, copy.getAngle(), 1e-9);
        assertEquals(2, copy.getScalex(), 1e-9);
        assertPoint(50, 0, copy.getPos());
        Line l = (Line) item(copy, 0);
        assertPoint(50, 0, l.getP1());
        assertPoint(50, -50, l.getP2());

        // Another press opens the Setup window showing the values entered before, the angle back
        // in degrees.
        press(gc, 0, 0);
        GenCanvas.SetupWnd setup = shown(GenCanvas.SetupWnd.class);
        assertEquals("90.0", setup.edAngle.getText());
        assertEquals("2.0", setup.edScalex.getText());
        setup.bCancel.doClick();
    }

    @Test
    public void startReplacesEachCopyByTheGenerator() throws Exception {
        mw.initC.rLine.doClick();
        press(mw.initC, 100, 100);
        press(mw.initC, 150, 100);
        place(mw.genC, 100, 100, "0", "0.5", "0.5").bOk.doClick();
        place(mw.genC, 125, 100, "90", "0.5", "0.5").bOk.doClick();
        FractCanvas fc = mw.outputC;
        // Generator copies sit at (0,0) and (25,0) at half size, the second turned 90 degrees; the
        // output holds one full-size initiator copy at (0,50).
        place(fc, 100, 150, "0", "1", "1").bOk.doClick();

        fc.edIter.setText("2");
        // Two iterations replace the output copy once by both generator copies: the second lands
        // at (0,50)+(25,0)=(25,50), and its 50 px line halves to 25 px pointing up, ending at
        // (25,25).
        fc.bStart.doClick();
        assertEquals(2, fc.fr.getObj().size());
        Shape second = (Shape) item(fc.fr, 1);
        assertEquals(Math.PI / 2, second.getAngle(), 1e-9);
        assertPoint(25, 50, second.getPos());
        Line l = (Line) item(second, 0);
        assertPoint(25, 50, l.getP1());
        assertPoint(25, 25, l.getP2());
        // The output canvas draws the result object itself.
        assertSame(fc.fr, fc.c.getShape());
    }

    @Test
    public void boxDimWritesEachSizeWithItsCount() throws Exception {
        FractCanvas fc = mw.outputC;
        fc.rLine.doClick();
        press(fc, 100, 100);
        press(fc, 200, 100);
        press(fc, 106, 100);
        press(fc, 106, 130);
        paint(fc.c);

        fc.bBoxDim.doClick();
        FractCanvas.BoxWindow bw = shown(FractCanvas.BoxWindow.class);
        File out = tmp.newFile("out.csv");
        bw.edOutFile.setText(out.getPath());
        bw.bOk.doClick();
        List rows = Files.readAllLines(out.toPath());
        assertEquals(7, rows.size());
        // Rows are size;count, starting at 0.1 and halving six times to 0.1/64 = 0.0015625, seven
        // rows in all.
        assertEquals("0.1;3", rows.get(0));
        assertEquals("0.05;4", rows.get(1));
        assertEquals("0.0015625;4", rows.get(6));
        // A path inside a missing directory makes the write fail, reported in the progress label.
        bw.edOutFile.setText(new File(tmp.getRoot(), "missing/out.csv").getPath());
        bw.bOk.doClick();
        assertTrue(bw.lbProg.getText().startsWith("Error"));
        bw.bCancel.doClick();
        assertFalse(bw.isVisible());
    }

    @Test
    public void saveImgWritesDrawingOnWhite() throws Exception {
        FractCanvas fc = mw.outputC;
        fc.rTriang.doClick();
        press(fc, 100, 100);
        press(fc, 150, 100);
        press(fc, 125, 150);
        File f = new File(tmp.getRoot(), "fract");
        File png = new File(tmp.getRoot(), "fract.png");

        // Saving to a name without an extension writes fract.png beside it.
        choose(fc.bSave, f);
        paint(fc.c);
        BufferedImage img = ImageIO.read(png);
        // (125,110) lies inside the triangle; the corner stays white.
        assertTrue(black(img, 125, 110));
        assertEquals(Color.WHITE.getRGB(), img.getRGB(5, 5));

        png.delete();
        choose(fc.bSave, null);
        // After cancelling, a paint must not write the file again.
        paint(fc.c);
        assertFalse(png.exists());
    }
}
