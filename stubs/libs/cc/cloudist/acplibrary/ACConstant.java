// Stand-in for the ACProgressFlower library's ACConstant, which no reachable registry serves: only
// DIRECT_CLOCKWISE, the spin direction the app passes to ACProgressFlower.Builder.direction(int).
package cc.cloudist.acplibrary;

public final class ACConstant {

    public static final int DIRECT_CLOCKWISE = 100;

    private ACConstant() {
    }
}
