/*
 * Maps a time fraction t to an eased progress value with one of three sine or cosine curves,
 * chosen by the current type, which setType can change between calls.
 */
package com.prisaro.movie.seat.animation;


public class EaseInterpolator implements AInterpolator {

    //Type当前类型
    private EaseType.Type type;

    public EaseInterpolator(EaseType.Type type) {
        this.type = type;
    }

    @Override
    public void setType(EaseType.Type type) {
        this.type = type;
    }

    @Override
    public float getInterpolation(float t) {
        //用type判断其中的算法
        float value;

        // A type other than IN, OUT or INOUT, including null, yields 0 for every t.
        if (type == EaseType.Type.IN) {
            value = easeIn(t);
        } else if (type == EaseType.Type.OUT) {
            value = easeOut(t);
        } else if (type == EaseType.Type.INOUT) {
            value = easeInOut(t);
        } else {
            value = 0;
        }

        return value;
    }

    // y = -cos(xπ/2) + 1
    private float easeIn(float t) {
        return (float) (-Math.cos(t * (Math.PI / 2)) + 1);
    }

    // y = sin(xπ/2)
    private float easeOut(float t) {
        return (float) Math.sin(t * (Math.PI / 2));
    }

    //y=-0.5(cos(xπ)-1)
    private float easeInOut(float t) {
        // Worked values: t=0.5 gives -0.5*(cos(π/2)-1)=0.5, t=0 gives 0 and t=1 gives 1.
        return (float) (-0.5 * (Math.cos(t * Math.PI) - 1));
    }
}
