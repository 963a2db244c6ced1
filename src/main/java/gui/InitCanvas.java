/*
 * Lets the user draw an initiator shape by clicking on a scrollable canvas. A radio button chooses
 * what to draw and resets the click counter. MyMouse stores each click in points, measured from
 * the canvas centre, and calls checkPoints. Once the chosen figure has enough clicks, checkPoints
 * snaps them to existing shapes or the grid, adds the figure to the Fractal in initShape and
 * redraws. Clear empties that Fractal, and Import IMG loads an image and adds a point-sized line
 * for each dark pixel. Subclasses add modes by extending actionPerformed, clearRadio and
 * checkPoints.
 */
package gui;

import fract.Fractal;
import fract.Shape;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import objects.Circle;
import objects.GO;
import objects.Line;
import objects.Point;
import objects.Tetragon;
import objects.Triangle;

public class InitCanvas extends ScrollCanvas implements ActionListener {

    JRadioButton rLine;

    JRadioButton rTriang;

    JRadioButton rTetra;

    JRadioButton rCircle;

    JButton bClear;

    JPanel pnlTop;

    /**
     * Current drawing mode, one of the codes below; with NONE, clicks are ignored.
     */
    int new_thing;

    /**
     * Number of clicks collected for the figure under way; it indexes points and goes back to 0
     * whenever a figure is completed or the mode changes.
     */
    int in_points;

    Point[] points;

    /**
     * Fractal that every drawn figure is added to; Clear empties this same object rather than
     * replacing it, so holders of the reference keep seeing it.
     */
    Fractal initShape;

    JButton bImg;

    static private class MyMouse extends MouseAdapter {

        final InitCanvas canvas;

        MyMouse(InitCanvas canvas) {
            super();
            this.canvas = canvas;
        }

        public void mousePressed(MouseEvent e) {

            // Without a mode there is nothing to collect, so the click is dropped and in_points
            // stays as it is.
            if (canvas.new_thing == NONE)
                return;

            canvas.points[canvas.in_points] = new Point(e.getX()
                    - canvas.c.getCenter().getX(), e.getY()
                    - canvas.c.getCenter().getY());
            // Counted before checkPoints runs, so checkPoints sees a total that includes this
            // click.
            canvas.in_points++;

            canvas.checkPoints(e);

        }
    }

    MyGifPixelGrabber mpg = null;

    /**
     * Capacity of points; the largest figure here needs four clicks, and each completed figure
     * resets the counter.
     */
    public static int MAX = 10;

    public static int LINE = 1;

    public static int TRIANGLE = 2;

    public static int TETRA = 3;

    public static int CIRCLE = 4;

    public static int NONE = 0;

    public InitCanvas() {
        super();

        initShape = new Fractal();
        initShape.setType(Shape.INITIATOR);
        new_thing = NONE;
        in_points = 0;

        points = new Point[MAX];

        rLine = new JRadioButton("Line");
        rLine.addActionListener(this);
        rLine.setActionCommand("line");

        rTriang = new JRadioButton("Triangle");
        rTriang.addActionListener(this);
        rTriang.setActionCommand("tri");

        rTetra = new JRadioButton("Tetragon");
        rTetra.addActionListener(this);
        rTetra.setActionCommand("tetra");

        rCircle = new JRadioButton("Circle");
        rCircle.addActionListener(this);
        rCircle.setActionCommand("circle");

        bImg = new JButton("Import IMG");
        bImg.addActionListener(this);
        bImg.setActionCommand("import");

        bClear = new JButton("Clear");
        bClear.addActionListener(this);
        bClear.setActionCommand("clear");

        pnlTop = new JPanel();
        pnlTop.setLayout(new GridLayout(1, 0, 2, 2));

        pnlTop.add(bClear);
        pnlTop.add(rLine);
        pnlTop.add(rTriang);
        pnlTop.add(rTetra);
        pnlTop.add(rCircle);
        pnlTop.add(bImg);

        add(pnlTop, BorderLayout.NORTH);

        // Listens on the inner Canvas rather than on this panel, so click coordinates are relative
        // to the drawing surface.
        c.addMouseListener(new MyMouse(this));
    }

    public void clearRadio() {
        rLine.setSelected(false);
        rTriang.setSelected(false);
        rTetra.setSelected(false);
        rCircle.setSelected(false);
    }

    /**
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
        if ("line".equals(e.getActionCommand())) {
            new_thing = LINE;
            // Resetting the counter discards any clicks collected for the previous figure.
            in_points = 0;
            clearRadio();

            rLine.setSelected(true);
        }
        if ("tri".equals(e.getActionCommand())) {
            new_thing = TRIANGLE;
            in_points = 0;
            clearRadio();

            rTriang.setSelected(true);
        }
        if ("tetra".equals(e.getActionCommand())) {
            new_thing = TETRA;
            in_points = 0;
            clearRadio();

            rTetra.setSelected(true);
        }
        if ("circle".equals(e.getActionCommand())) {
            new_thing = CIRCLE;
            in_points = 0;
            clearRadio();

            rCircle.setSelected(true);
        }

        if ("clear".equals(e.getActionCommand())) {
            initShape.clear();
            updateView();
            // The mode stays selected after a clear, so drawing can continue at once.
            in_points = 0;
        }

        if ("import".equals(e.getActionCommand())) {

            String filename = ".";

            JFileChooser fc = new JFileChooser(new File(filename));

            // Cancelling leaves this new chooser with no selected file, which the null test below
            // catches.
            fc.showOpenDialog(this);

            File selFile = fc.getSelectedFile();

            if (selFile == null) {
                return;
            }

            mpg = new MyGifPixelGrabber(selFile.getAbsolutePath());

            MediaTracker mediaTracker = new MediaTracker(this);
            mediaTracker.addImage(mpg.getM_image(), 0);
            try {
                // Blocks until the image has loaded, because grabPixels reads its width and
                // height; an interruption ends the program.
                mediaTracker.waitForID(0);
            }

            catch (InterruptedException ie) {
                System.err.println(ie);
                System.exit(1);
            }

            mpg.grabPixels();
            // Dark pixels become point-sized lines in initShape at their pixel coordinates.
            mpg.filter(initShape);

            updateView();

        }

    }

    protected Point nearPoint(GO shape, Point p) {

        // Snapping order is a point of the given shape near p, then a grid point near p, then p
        // itself, so the result is non-null whenever p is.
        Point pt = shape.near(p);

        if (pt == null) {

            pt = c.nearGrid(p);

            if (pt == null) {

                pt = p;
            }

        }

        return pt;

    }

    /**
     * Adds the selected shape once enough points have been clicked.
     * 
     * @param e
     */
    protected void checkPoints(MouseEvent e) {
        if (in_points == 2 && new_thing == CIRCLE) {
            // Snapping happens only when the figure is complete, against the shapes present at
            // that moment.
            points[0] = nearPoint(initShape, points[0]);
            points[1] = nearPoint(initShape, points[1]);

            // The first click is the centre and the distance to the second is the radius; for
            // example, clicks at (0, 0) and (3, 4) give radius 5.
            double dx = points[0].getX() - points[1].getX();
            double dy = points[0].getY() - points[1].getY();

            initShape.add(new Circle(points[0], Math.sqrt(dx * dx + dy * dy)));
            in_points = 0;
            updateView();
        }

        if (in_points == 2 && new_thing == LINE) {
            points[0] = nearPoint(initShape, points[0]);
            points[1] = nearPoint(initShape, points[1]);

            initShape.add(new Line(points[0], points[1]));
            in_points = 0;
            updateView();
        }

        if (in_points == 3 && new_thing == TRIANGLE) {
            points[0] = nearPoint(initShape, points[0]);
            points[1] = nearPoint(initShape, points[1]);
            points[2] = nearPoint(initShape, points[2]);

            initShape.add(new Triangle(points[0], points[1], points[2]));
            in_points = 0;
            updateView();
        }

        if (in_points == 4 && new_thing == TETRA) {
            points[0] = nearPoint(initShape, points[0]);
            points[1] = nearPoint(initShape, points[1]);
            points[2] = nearPoint(initShape, points[2]);
            points[3] = nearPoint(initShape, points[3]);

            initShape.add(new Tetragon(points[0], points[1], points[2],
                    points[3]));
            in_points = 0;
            updateView();
        }
    }

    protected void updateView() {
        // Hands the current Fractal to the Canvas before repainting, so a replaced initShape is
        // also shown.
        c.setShape(initShape);
        c.repaint();
    }

    /**
     * @return the initiator shape
     */
    public Shape getInitShape() {
        return initShape;
    }

}
