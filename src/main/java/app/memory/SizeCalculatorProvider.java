/*
 * Lazily creates a single shared provider and, on first request, its MemorySizeCalculator, so all
 * callers get that same calculator.
 */
package app.memory;

public class SizeCalculatorProvider {

    static SizeCalculatorProvider instance = null;

    MemorySizeCalculator calculator = null;

    public static SizeCalculatorProvider getInstance() {

        if (instance == null)
            instance = new SizeCalculatorProvider();

        return instance;
    }

    public MemorySizeCalculator getCalculator() {
        if (calculator == null)
            calculator = new MemorySizeCalculator();
        return calculator;
    }
}
