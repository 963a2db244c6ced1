/*
 * Abstract base for drawable shapes, holding a pivot that rotation, scaling and mirroring work
 * around, and a position pos. Subclasses build their transforms from rotatePoint and resizePoint,
 * and their near methods use delta as the hit distance.
 */
package objects;

public abstract class GO {
	protected Point pivot,pos;
	double delta;
	public GO(double x,double y) {
		pivot = new Point();
		pos = new Point();
		delta = 5;
	}
	public GO() {
		pivot = new Point();
		pos = new Point();
		delta = 5;
	}
	public static double abs(Point p1,Point p2) {
		double dx = p1.getX()-p2.getX();
		double dy = p1.getY()-p2.getY();
		return (Math.sqrt(dx*dx+dy*dy));
	}
	/**
	 * Copies the coordinates rather than keeping p, so later changes to p do not move the pivot.
	 */
	public void setPivot(Point p) {
		pivot.setX(p.getX());
		pivot.setY(p.getY());
	}
	public Point getPivot() {
		return pivot;
	}

	
	/**
	 * Shifts p so the pivot is the origin, applies the rotation, then shifts back; with pivot
	 * (0,0), point (1,0) and angle π/2 the result is (0,-1).
	 */
	public void rotatePoint(Point p,double angle){
		p.setX(p.getX()-pivot.getX());
		p.setY(p.getY()-pivot.getY());
		Point pp = new Point();
		pp.setX(p.getX()*Math.cos(angle)+p.getY()*Math.sin(angle));
		pp.setY(-p.getX()*Math.sin(angle)+p.getY()*Math.cos(angle));
		p.setX(pp.getX()+pivot.getX());
		p.setY(pp.getY()+pivot.getY());
	}
	
	/**
	 * Scales p's offset from the pivot: pivot (1,1), point (3,2) and scale 2 give (5,3).
	 */
	public void resizePoint(Point p,double scalex, double scaley) {
		p.setX(p.getX()-pivot.getX());
		p.setY(p.getY()-pivot.getY());
		p.setX(p.getX()*scalex);
		p.setY(p.getY()*scaley);
		p.setX(p.getX()+pivot.getX());
		p.setY(p.getY()+pivot.getY());
	}
	
	public abstract void rotate(double fi);
	public abstract void resize(double scalex, double scaley);
	public abstract void mirr_x();
	public abstract void mirr_y();
	public abstract Object clone();
	public abstract void moveRel(Point p);
	public abstract void moveAbs(Point p);
	public abstract double miny();
	public abstract double minx();
	public abstract double maxx();
	public abstract double maxy();
	public abstract Point near(Point p);
	

	/**
	 * @return Returns the pos.
	 */
	public Point getPos() {
		return pos;
	}
	/**
	 * @param pos The pos to set.
	 */
	public void setPos(Point pos) {
		this.pos.setX(pos.getX());
		this.pos.setY(pos.getY());
	}
}
