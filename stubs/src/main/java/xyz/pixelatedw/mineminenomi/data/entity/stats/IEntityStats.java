// Stand-in for Mine Mine no Mi (an entity's stats: race, doriki, belly, cola), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.data.entity.stats;

public interface IEntityStats {
    String getRace();

    void setRace(String race);

    default boolean isMink() {
        return "mink".equals(getRace());
    }

    default boolean isCyborg() {
        return "cyborg".equals(getRace());
    }

    double getDoriki();

    void alterDoriki(double amount);

    long getBelly();

    void alterBelly(long amount);

    int getCola();

    void setCola(int cola);

    int getMaxCola();

    void setMaxCola(int maxCola);
}
