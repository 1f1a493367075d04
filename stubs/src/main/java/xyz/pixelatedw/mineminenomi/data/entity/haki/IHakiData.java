// Stand-in for Mine Mine no Mi (an entity's haki: overuse and experience), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.data.entity.haki;

public interface IHakiData {
    int getHakiOveruse();

    void alterHakiOveruse(int amount);

    int getMaxOveruse();

    void setMaxOveruse(int maxOveruse);

    float getHakiExp();

    void alterHakiExp(float amount);
}
