/*
 * Extends the initiator editor with a mode for building a generator out of placed copies of the
 * initiator. Choosing the INIT radio button sets that mode. One click on the canvas is then
 * snapped to a nearby point of the generator and opens a SetupWnd. Its OK handler clones the
 * initiator, scales, rotates and mirrors the clone, moves it to that point and adds it to the
 * generator Fractal. The last angle and scale factors entered are kept in this canvas and prefill
 * the next window, but mirror flags are not kept because each click builds a new window.
 */
package gui;

import fract.Fractal;
import fract.Shape;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import objects.Point;

public class GenCanvas extends InitCanvas {

    /**
     * Initiator shape that each placement clones; it must be set through setInit before the first
     * INIT click, because showWindow dereferences it.
     */
    Shape init;

    /**
     * Mode code for placing initiator copies, kept apart from the 0 to 4 codes of InitCanvas so
     * none of the inherited branches in checkPoints fire for it.
     */
    public static int INIT = 100;

    JRadioButton rInit;

    /**
     * Last rotation entered, in degrees, written by SetupWnd.hideWindow and read back as the
     * default of the next window, like the two scale factors below.
     */
    double angle = 0;

    double scalex = 1;

    double scaley = 1;

    public GenCanvas() {
        super();

        rInit = new JRadioButton("INIT");
        rInit.addActionListener(this);
        rInit.setActionCommand("init");

        pnlTop.add(rInit);

    }

    /**
     * Opens the setup window for placing a copy of the initiator at the
     * clicked point.
     * 
     * @param e
     */
    protected void checkPoints(MouseEvent e) {
        super.checkPoints(e);

        // The inherited checkPoints has already stored and counted the click, so one point is
        // enough here. The point is measured from the canvas centre and snapped to the generator's
        // own shapes or the grid. The counter is reset so the next click starts a new placement
        // even while this window is open.
        if (in_points == 1 && new_thing == INIT) {

            SetupWnd setup = new SetupWnd(this);
            Point pt = new Point(e.getX() - c.getCenter().getX(), e.getY()
                    - c.getCenter().getY());
            pt = nearPoint(initShape, pt);
            setup.showWindow(pt);

            in_points = 0;
            updateView();
        }
     
    }

    static class SetupWnd extends JFrame implements ActionListener {

        JLabel lbAngle;

        JLabel lbScalex;

        JLabel lbScaley;

        JTextField edAngle;

        JTextField edScalex;

        JTextField edScaley;

        JCheckBox cbMx;

        JCheckBox cbMy;

        JButton bOk;

        JButton bCancel;

        Shape new_init;

        Point pos;

        final GenCanvas owner;

        public SetupWnd(GenCanvas canvas) {
            super();

            owner = canvas;
            lbAngle = new JLabel("Angle [deg]");
            lbScalex = new JLabel("Scale X [1 = original]");
            lbScaley = new JLabel("Scale Y [1 = original]");

            cbMx = new JCheckBox("Mirror x");
            cbMy = new JCheckBox("Mirror y");

            edAngle = new JTextField(Double.toString(canvas.angle));
            edScalex = new JTextField(Double.toString(canvas.scalex));
            edScaley = new JTextField(Double.toString(canvas.scaley));

            bOk = new JButton("OK");
            bOk.setActionCommand("ok");
            bOk.addActionListener(this);
            bCancel = new JButton("Cancel");
            bCancel.setActionCommand("cancel");
            bCancel.addActionListener(this);

            getContentPane().add(lbAngle);
            getContentPane().add(edAngle);

            getContentPane().add(lbScalex);
            getContentPane().add(edScalex);
            getContentPane().add(lbScaley);
            getContentPane().add(edScaley);

            getContentPane().add(cbMx);
            getContentPane().add(cbMy);

            getContentPane().add(bCancel);
            getContentPane().add(bOk);

            setSize(300, 200);
            getContentPane().setLayout(new GridLayout(0, 2, 5, 5));

            setVisible(false);
            setDefaultCloseOperation(HIDE_ON_CLOSE);

        }

        public void actionPerformed(ActionEvent e) {
            if ("ok".equals(e.getActionCommand())) {

                hideWindow();

            }
            if ("cancel".equals(e.getActionCommand())) {

                setVisible(false);

            }
        }

        public void showWindow(Point p) {

            // Cloning keeps the initiator itself untouched by the transforms below; the clone is
            // taken when the window opens, so later edits to the initiator do not reach it.
            new_init = (Shape) owner.init.clone();
            pos = p;

            setLocation(100, 300);
            setVisible(true);
        }

        public void hideWindow() {

            // Text that is not a number makes parseDouble throw NumberFormatException before
            // anything is added, leaving the window open.
            owner.scalex = Double.parseDouble(edScalex.getText());
            owner.scaley = Double.parseDouble(edScaley.getText());
            owner.angle = Double.parseDouble(edAngle.getText());

            // Degrees to radians, for example 90 becomes about 1.5708.
            double a = owner.angle * Math.PI / 180;

            new_init.setAngle(a);
            new_init.setScalex(owner.scalex);
            new_init.setScaley(owner.scaley);
            new_init.setMirror_x(cbMx.isSelected());
            new_init.setMirror_y(cbMy.isSelected());

            // Transforms run as scale, then rotate, then mirror, and moveAbs comes last, so the
            // copy is shaped fully before it is placed at the clicked point.
            new_init.resize(new_init.getScalex(), new_init.getScaley());
            new_init.rotate(new_init.getAngle());

            if (new_init.isMirror_x())
                new_init.mirr_x();
            if (new_init.isMirror_y())
                new_init.mirr_y();

            new_init.moveAbs(pos);

            owner.initShape.add(new_init);
            owner.updateView();

            setVisible(false);
        }

    }

    public void clearRadio() {
        super.clearRadio();

        // The inherited actionPerformed also reaches this override through dynamic dispatch, so
        // choosing any other shape mode deselects INIT as well.
        rInit.setSelected(false);

    }

    /**
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
        // The inherited handler runs first and does not react to the init command, so only the
        // branch below handles it.
        super.actionPerformed(e);

        if ("init".equals(e.getActionCommand())) {
            new_thing = INIT;
            in_points = 0;
            clearRadio();

            rInit.setSelected(true);
        }
    }

    /**
     * @return init
     */
    public Shape getInit() {
        return init;
    }

    /**
     * @param init
     */
    public void setInit(Shape init) {
        this.init = init;
    }

    /**
     * Returns the generator Fractal, which is the inherited initShape that placed copies are added
     * to.
     */
    public Fractal getContent() {

        return initShape;

    }

    /**
     * @param gener
     */
    public void setContent(Fractal gener) {
        initShape = gener;
    }

}
