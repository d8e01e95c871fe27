package se.pelnetra.procosmetics.treasure;

public class Reward {

    private final int first;
    private final int second;
    private final int third;

    public Reward(int first) {
        this(first, 0, 0);
    }

    public Reward(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

}
