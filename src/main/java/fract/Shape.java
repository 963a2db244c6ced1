/*
 * A group of graphic objects carrying a transform state (angle, x and y scale, mirror flags) and a
 * role tag that Fractal uses to decide which members get replaced. clone copies the state and
 * clones each child, and the inc methods let a copy accumulate a parent's transform.
 */
package fract;

import java.util.Iterator;

import objects.GO;
import objects.MyShape;

public class Shape extends MyShape {

	/**
	 * Role tags stored in type; Fractal.iterate substitutes only shapes tagged INITIATOR.
	 */
	public static int COMMON=0;
	public static int INITIATOR=1;
	public static int GENERATOR=2;

	protected double angle;
	protected double scalex;
	protected double scaley;
	protected boolean mirror_x;
	protected boolean mirror_y;
	int type;
		
	public Shape() {
		super();
		angle = 0;
		scalex = 1;
		scaley = 1;
		mirror_x = false;
		mirror_y = false;
		type = COMMON;
	}
	
	public Shape(double x, double y) {
		super(x,y);
		angle = 0;
		scalex = 1;
		scaley = 1;
		mirror_x = false;
		mirror_y = false;
		type = COMMON;
	}
	
	public void incAngle(double a) {
		angle += a;
	}

	/**
	 * Scales compose by multiplication: an inherited 0.5 applied to a shape already at 0.5 gives
	 * 0.25, while angles add.
	 */
	public void incScalex(double sx) {
		scalex *= sx;
	}

	public void incScaley(double sy) {
		scaley *= sy;
	}
		
	public Object clone() {
		// Always builds a plain Shape, so cloning a subclass such as Fractal yields a Shape with
		// the same children and transform values.
		Shape sh = new Shape();
		sh.setPivot(this.pivot);
		sh.setPos(this.pos);
		
		GO go;
		Iterator i = this.obj.iterator();
		go = null;
		while (i.hasNext()) {
			go = (GO)i.next();
			sh.add((GO)go.clone());
		}

		sh.setAngle(angle);
		sh.setScalex(scalex);
		sh.setScaley(scaley);
		sh.setMirror_x(mirror_x);
		sh.setMirror_y(mirror_y);
		sh.setType(type);
		
		return sh;	
	}
	
	public String toString() {
		return "Shape:"+super.toString()+" A:"+angle+" sx:"+scalex+" sy"+scaley;
	}

	public double getAngle() {
		return angle;
	}

	public void setAngle(double angle) {
		this.angle = angle;
	}

	public double getScalex() {
		return scalex;
	}

	public void setScalex(double scalex) {
		this.scalex = scalex;
	}

	public double getScaley() {
		return scaley;
	}

	public void setScaley(double scaley) {
		this.scaley = scaley;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isMirror_x() {
		return mirror_x;
	}

	public void setMirror_x(boolean mirror_x) {
		this.mirror_x = mirror_x;
	}

	public boolean isMirror_y() {
		return mirror_y;
	}

	public void setMirror_y(boolean mirror_y) {
		this.mirror_y = mirror_y;
	}

}
