/*
 * A circle held as a centre point s and a radius r, transformed about the pivot it inherits from
 * GO. Rotation and resizing move the centre and pos about the pivot. Moves shift the pivot, pos
 * and centre together, and the bounds are the square around the centre.
 */
package objects;

public class Circle extends GO {
	Point s;
	double r;
	
	public Circle() {
		s = new Point();
	}
	
	public Circle(double x,double y) {
		super(x,y);
		s = new Point();
	}
	
	/**
	 * Keeps the given centre object itself, but the pivot gets only a copy of its coordinates.
	 */
	public Circle (Point s,double r) {
		this.s = s;
		this.r = r;
		setPivot(this.s);
	}
	
	public void rotate(double fi) {
		rotatePoint(pos,fi);
		rotatePoint(s,fi);
	}
	
	public void resize(double scalex, double scaley) {
		resizePoint(s,scalex,scaley);
		// Only scalex scales the radius: with scalex 2 and scaley 3, a radius of 1 becomes 2.
		r = r * scalex;
		resizePoint(pos,scalex,scaley);
	}
	
	public String toString() {
		return new StringBuffer("Circle: ").append(s).append(" : ").append(r).append("Pos:").append(pos).toString();
	}
	
	public Point getS() {
		return s;
	}


	public double getR() {
		return r;
	}
	
	/**
	 * The centre is copied into a new Point, and setPivot and setPos copy coordinates, so the
	 * clone shares no Point with this circle.
	 */
	public Object clone() {
		Circle l = new Circle();
		l.setS(new Point(s.getX(),s.getY()));
		l.setR(r);
		l.setPivot(pivot);
		l.setPos(pos);
		return l;
	}

	public void moveRel(Point p) {
		pivot.setX(pivot.getX()+p.getX());
		pivot.setY(pivot.getY()+p.getY());
		pos.setX(pos.getX()+p.getX());
		pos.setY(pos.getY()+p.getY());
		
		s.setX(s.getX()+p.getX());
		s.setY(s.getY()+p.getY());
		
		
	}
	
	public void moveAbs(Point p) {
		Point delta = new Point(p.getX() - pos.getX(),p.getY() - pos.getY());
		moveRel(delta);
	}

	/**
	 * @param s The s to set.
	 */
	public void setS(Point s) {
		this.s = s;
	}

	/**
	 * @param r The r to set.
	 */
	public void setR(double r) {
		this.r = r;
	}
	public double maxx() {
		return s.getX()+r;
	}
	
	public double maxy() {
		return s.getY()+r;
	}
	
	public double miny() {
		return s.getY()-r;
	}
	
	public double minx() {
		return s.getX()-r;
	}
	
	@Override
	public Point near(Point p) {
		Point pt = null;
		if(abs(s,p)<=delta) {
			pt = s;
		}
		return pt;
	}
	
	@Override
	public void mirr_x() {
		s.setX(2*pivot.getX()-s.getX());
		
	}
	
	@Override
	public void mirr_y() {
		s.setY(2*pivot.getY()-s.getY());
		
	}
	

}
