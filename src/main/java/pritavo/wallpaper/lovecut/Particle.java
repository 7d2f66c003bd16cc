package pritavo.wallpaper.lovecut;

/**
 * One fading circle that drifts up to 20 px in x and y and grows to 1.5 times its start radius
 * over its lifetime.
 */
public final class Particle {
    int color;
    int age;
    int lifetime;
    int alpha;
    float startX;
    float startY;
    float startRadius;
    float radiusDelta;
    float dx;
    float dy;
    float x;
    float y;
    float radius;
    
    public Particle(float x, float y,  float radius, int color, int lifetime){
    	this.x = x;
    	this.startX = x;
        this.dx = (float) (Math.random() * 40.0D - 20.0D);
        this.y = y;
        this.startY = y;
        this.dy = (float) (Math.random() * 40.0D - 20.0D);
        this.startRadius = radius;
        this.radius = radius;
        this.radiusDelta = (radius * 0.5F);
        this.color = color;
        // Starts fully transparent; updateState sets alpha from its age.
        this.alpha = 0;
        this.lifetime = lifetime;
        this.age = 0;
    }
}
