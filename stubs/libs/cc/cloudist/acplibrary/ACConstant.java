// Stand-in for the ACProgressFlower library's ACConstant, which no reachable registry serves.
package cc.cloudist.acplibrary;

public final class ACConstant {
    public static final int DIRECT_CLOCKWISE = 100;
}
