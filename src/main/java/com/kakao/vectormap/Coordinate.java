/*
 * An x/y pair tagged with the coordinate system it is expressed in; the coordinate type is the
 * only field that can change after construction.
 */
package com.kakao.vectormap;

public final class Coordinate {
    private double x;

    private double y;

    private MapCoordType coordType;

    public Coordinate(double x, double y) {
        // Without a type the point is tagged MapCoordType.Undefined, and setCoordType can label it
        // later.
        this(x, y, MapCoordType.Undefined);
    }

    public Coordinate(double x, double y, MapCoordType coordType) {
        this.x = x;
        this.y = y;
        this.coordType = coordType;
    }

    public Coordinate(double x, double y, int coordType) {
        this.x = x;
        this.y = y;
        // A raw int is turned into the enum by MapCoordType.getEnum, so what an unknown int
        // becomes depends on that method.
        this.coordType = MapCoordType.getEnum(coordType);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public MapCoordType getCoordType() {
        return coordType;
    }

    public void setCoordType(MapCoordType coordType){
        this.coordType = coordType;
    }


    @Override
    public String toString() {
        return "Coordinate{" +
                "x=" + x +
                ", y=" + y +
                ", coordType=" + coordType +
                '}';
    }
}
