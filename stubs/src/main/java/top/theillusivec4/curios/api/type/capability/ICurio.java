// Stand-in for Curios (curio capability; what happens to a worn stack on death), written from mmcuriosplus's callers; not the host's code.
package top.theillusivec4.curios.api.type.capability;

public interface ICurio {
    enum DropRule {
        DEFAULT, ALWAYS_DROP, ALWAYS_KEEP, DESTROY
    }
}
