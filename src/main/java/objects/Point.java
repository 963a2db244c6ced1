/*
 * Mutable pair of double coordinates, defaulting to (0,0), changed in place by setters and printed
 * as [x,y].
 */
package objects;

public class Point {
	double x;
	double y;
	
	public Point() {
	}
	
	public Point(double x,double y) {
		this.x = x;
		this.y = y;
	}
	
	public double getX() {
		return x;
	}
	
	public double getY() {
		return y;
	}
	
	public void setX(double x) {
		this.x = x;
	}
	
	public void setY(double y) {
		this.y = y;
	}
	
	public String toString() {
		return "["+x+","+y+"]";
	}
}
