/*
 * A four-cornered shape held as points p1 to p4 and transformed about the GO pivot. Rotation and
 * resizing act on pos and all four corners, and moves shift the pivot, pos and corners by one
 * offset. The bounds come from the corners' extremes.
 */
package objects;

public class Tetragon extends GO {
	Point p1;
	Point p2;
	Point p3;
	Point p4;
	
	public Tetragon() {
		p1 = new Point();
		p2 = new Point();
		p3 = new Point();
		p4 = new Point();
	}
	
	public Tetragon(double x,double y) {
		super(x,y);
		p1 = new Point();
		p2 = new Point();
		p3 = new Point();
		p4 = new Point();
	}
	
	/**
	 * Keeps the four given Point objects themselves; the pivot takes a copy of p1's coordinates.
	 */
	public Tetragon (Point p1,Point p2,Point p3,Point p4) {
		this.p1 = p1;
		this.p2 = p2;
		this.p3 = p3;
		this.p4 = p4;
		setPivot(this.p1);
	}
	
	public void rotate(double fi) {
		rotatePoint(pos,fi);
		rotatePoint(p1,fi);
		rotatePoint(p2,fi);
		rotatePoint(p3,fi);
		rotatePoint(p4,fi);
	}
	
	public void resize(double scalex, double scaley) {
		resizePoint(p1,scalex,scaley);
		resizePoint(p2,scalex,scaley);
		resizePoint(p3,scalex,scaley);
		resizePoint(p4,scalex,scaley);
		resizePoint(pos,scalex,scaley);
	}
	
	public String toString() {
		return new StringBuffer("Tetragon: ").append(p1).append(" : ").append(p2)
		.append(" : ").append(p3).append(" : ").append(p4).append("Pos:").append(pos).toString();
	}
	
	public Point getP1() {
		return p1;
	}


	public Point getP2() {
		return p2;
	}
	


	public Point getP3() {
		return p3;
	}


	public Point getP4() {
		return p4;
	}
	


	/**
	 * Each corner is copied into a new Point, and the pivot and pos are copied by value, so the
	 * clone shares no Point with this shape.
	 */
	public Object clone() {
		Tetragon l = new Tetragon();
		l.setP1(new Point(p1.getX(),p1.getY()));
		l.setP2(new Point(p2.getX(),p2.getY()));
		l.setP3(new Point(p3.getX(),p3.getY()));
		l.setP4(new Point(p4.getX(),p4.getY()));
		l.setPivot(pivot);
		l.setPos(pos);
		return l;
	}

	public void moveRel(Point p) {
		pivot.setX(pivot.getX()+p.getX());
		pivot.setY(pivot.getY()+p.getY());
		pos.setX(pos.getX()+p.getX());
		pos.setY(pos.getY()+p.getY());
		
		p1.setX(p1.getX()+p.getX());
		p1.setY(p1.getY()+p.getY());
		p2.setX(p2.getX()+p.getX());
		p2.setY(p2.getY()+p.getY());
		p3.setX(p3.getX()+p.getX());
		p3.setY(p3.getY()+p.getY());
		p4.setX(p4.getX()+p.getX());
		p4.setY(p4.getY()+p.getY());
		
	}
	
	/**
	 * The offset from pos to p is applied to every point, so the corners keep their place relative
	 * to pos.
	 */
	public void moveAbs(Point p) {
		Point delta = new Point(p.getX() - pos.getX(),p.getY() - pos.getY());
		moveRel(delta);
	}

	/**
	 * @param p1 The p1 to set.
	 */
	public void setP1(Point p1) {
		this.p1 = p1;
	}

	/**
	 * @param p2 The p2 to set.
	 */
	public void setP2(Point p2) {
		this.p2 = p2;
	}
	/**
	 * @param p3 The p3 to set.
	 */
	public void setP3(Point p3) {
		this.p3 = p3;
	}
	/**
	 * @param p4 The p4 to set.
	 */
	public void setP4(Point p4) {
		this.p4 = p4;
	}
	public double maxx() {
		// Finds the largest x of the four corners pairwise: corners at x 1, 4, 2 and 3 give
		// max(4,3) = 4.
		return Math.max(Math.max(p1.getX(),p2.getX()),Math.max(p3.getX(),p4.getX()));
	}
	
	public double maxy() {
		return Math.max(Math.max(p1.getY(),p2.getY()),Math.max(p3.getY(),p4.getY()));
	}
	
	public double miny() {
		return Math.min(Math.min(p1.getY(),p2.getY()),Math.min(p3.getY(),p4.getY()));
	}
	
	public double minx() {
		return Math.min(Math.min(p1.getX(),p2.getX()),Math.min(p3.getX(),p4.getX()));
	}
	
	@Override
	public Point near(Point p) {
		Point pt = null;
		// Corners are tested in order p1 to p4, with each hit overwriting the last, so the
		// highest-numbered corner within delta wins.
		if(abs(p1,p)<=delta) {
			pt = p1;
		}
		if(abs(p2,p)<=delta) {
			pt = p2;
		}
		if(abs(p3,p)<=delta) {
			pt = p3;
		}
		if(abs(p4,p)<=delta) {
			pt = p4;
		}
		return pt;
	}
	

	@Override
	public void mirr_x() {
		// Reflects across the vertical line through the pivot: pivot x 3 and corner x 1 give 5;
		// pos is left unchanged.
		p1.setX(2*pivot.getX()-p1.getX());
		p2.setX(2*pivot.getX()-p2.getX());
		p3.setX(2*pivot.getX()-p3.getX());
		p4.setX(2*pivot.getX()-p4.getX());
		
	}
	
	@Override
	public void mirr_y() {
		p1.setY(2*pivot.getY()-p1.getY());
		p2.setY(2*pivot.getY()-p2.getY());
		p3.setY(2*pivot.getY()-p3.getY());
		p4.setY(2*pivot.getY()-p4.getY());
		
	}
	

}
