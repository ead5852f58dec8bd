#!/usr/bin/env python3
"""Writes the sample models the library seeds on first run (LibraryModelRepositoryImpl) into
src/main/assets: skull_s_f, enginerr_s_f and cathedrail_s_f, each a small closed mesh as a binary
STL (millimetres) and a PNG preview of it (flat-shaded, orthographic, drawn here).
Run from the project root: python3 tools/sample_models.py"""
import math
import os
import struct
import zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets")


def ellipsoid(rx, ry, rz, slices=24, stacks=16, cz=0.0):
    """A closed ellipsoid, outward winding; z up."""
    tris = []
    def p(i, j):
        th = math.pi * i / stacks
        ph = 2 * math.pi * j / slices
        return (rx * math.sin(th) * math.cos(ph), ry * math.sin(th) * math.sin(ph), cz + rz * math.cos(th))
    for i in range(stacks):
        for j in range(slices):
            a, b, c, d = p(i, j), p(i + 1, j), p(i + 1, j + 1), p(i, j + 1)
            if i != 0:
                tris.append((a, b, d))
            if i != stacks - 1:
                tris.append((b, c, d))
    return tris


def prism(outline, z0, z1):
    """A closed prism over a convex-or-star outline (counter-clockwise, seen from +z), fanned from its centre."""
    cx = sum(x for x, _ in outline) / len(outline)
    cy = sum(y for _, y in outline) / len(outline)
    tris = []
    n = len(outline)
    for k in range(n):
        (x0, y0), (x1, y1) = outline[k], outline[(k + 1) % n]
        tris.append(((cx, cy, z1), (x0, y0, z1), (x1, y1, z1)))       # top
        tris.append(((cx, cy, z0), (x1, y1, z0), (x0, y0, z0)))       # bottom
        tris.append(((x0, y0, z0), (x1, y1, z0), (x1, y1, z1)))       # side
        tris.append(((x0, y0, z0), (x1, y1, z1), (x0, y0, z1)))
    return tris


def box(x0, y0, z0, x1, y1, z1):
    return prism([(x0, y0), (x1, y0), (x1, y1), (x0, y1)], z0, z1)


def pyramid(x0, y0, x1, y1, z0, apex):
    cx, cy = (x0 + x1) / 2, (y0 + y1) / 2
    base = [(x0, y0), (x1, y0), (x1, y1), (x0, y1)]
    tris = [((x0, y0, z0), (x1, y1, z0), (x1, y0, z0)), ((x0, y0, z0), (x0, y1, z0), (x1, y1, z0))]
    for k in range(4):
        (ax, ay), (bx, by) = base[k], base[(k + 1) % 4]
        tris.append(((ax, ay, z0), (bx, by, z0), (cx, cy, z0 + apex)))
    return tris


def skull():
    # a cranium over a jaw, each a closed ellipsoid
    return ellipsoid(30, 34, 28, cz=40) + ellipsoid(18, 22, 14, cz=14)


def engineer():
    # a gear: a 12-toothed star outline extruded 12 mm, standing on a hub
    outline = []
    for k in range(48):
        a = 2 * math.pi * k / 48
        r = 30 if (k // 2) % 2 == 0 else 24
        outline.append((r * math.cos(a), r * math.sin(a)))
    hub = [(10 * math.cos(2 * math.pi * k / 24), 10 * math.sin(2 * math.pi * k / 24)) for k in range(24)]
    return prism(outline, 0, 12) + prism(hub, 12, 30)


def cathedral():
    # a nave with a gable roof, and a tower with a spire
    return (box(-20, -40, 0, 20, 30, 30) + pyramid(-20, -40, 20, 30, 30, 18)
            + box(-12, 30, 0, 12, 54, 60) + pyramid(-12, 30, 12, 54, 60, 30))


def write_stl(path, tris, name):
    with open(path, "wb") as f:
        f.write(name.encode().ljust(80, b" ")[:80])
        f.write(struct.pack("<I", len(tris)))
        for a, b, c in tris:
            n = normal(a, b, c)
            f.write(struct.pack("<12fH", *n, *a, *b, *c, 0))


def normal(a, b, c):
    u = [b[i] - a[i] for i in range(3)]
    v = [c[i] - a[i] for i in range(3)]
    n = (u[1] * v[2] - u[2] * v[1], u[2] * v[0] - u[0] * v[2], u[0] * v[1] - u[1] * v[0])
    length = math.sqrt(sum(x * x for x in n)) or 1.0
    return tuple(x / length for x in n)


def render_png(path, tris, size=256, colour=(99, 148, 175)):
    """Orthographic view from the front and a little above, flat-shaded, on the app's background blue."""
    yaw, pitch = math.radians(35), math.radians(25)
    def view(p):
        x, y, z = p
        x, y = x * math.cos(yaw) - y * math.sin(yaw), x * math.sin(yaw) + y * math.cos(yaw)
        y, z = y * math.cos(pitch) - z * math.sin(pitch), y * math.sin(pitch) + z * math.cos(pitch)
        return (x, z, y)  # screen x, screen up, depth (larger is farther)
    vt = [tuple(view(p) for p in t) for t in tris]
    xs = [p[0] for t in vt for p in t]
    ys = [p[1] for t in vt for p in t]
    scale = 0.8 * size / max(max(xs) - min(xs), max(ys) - min(ys))
    ox, oy = (max(xs) + min(xs)) / 2, (max(ys) + min(ys)) / 2
    px = [[colour for _ in range(size)] for _ in range(size)]
    depth = [[float("inf")] * size for _ in range(size)]
    light = (0.3, 0.5, -0.8)
    for t in vt:
        n = normal(*t)
        shade = 0.35 + 0.65 * abs(sum(n[i] * light[i] for i in range(3)))
        col = tuple(min(255, int(235 * shade)) for _ in range(3))
        s = [((p[0] - ox) * scale + size / 2, size / 2 - (p[1] - oy) * scale, p[2]) for p in t]
        minx, maxx = max(0, int(min(p[0] for p in s))), min(size - 1, int(max(p[0] for p in s)) + 1)
        miny, maxy = max(0, int(min(p[1] for p in s))), min(size - 1, int(max(p[1] for p in s)) + 1)
        (x0, y0, z0), (x1, y1, z1), (x2, y2, z2) = s
        area = (x1 - x0) * (y2 - y0) - (x2 - x0) * (y1 - y0)
        if abs(area) < 1e-9:
            continue
        for yy in range(miny, maxy + 1):
            for xx in range(minx, maxx + 1):
                cx, cy = xx + 0.5, yy + 0.5
                w0 = ((x1 - cx) * (y2 - cy) - (x2 - cx) * (y1 - cy)) / area
                w1 = ((x2 - cx) * (y0 - cy) - (x0 - cx) * (y2 - cy)) / area
                w2 = 1 - w0 - w1
                if w0 < 0 or w1 < 0 or w2 < 0:
                    continue
                z = w0 * z0 + w1 * z1 + w2 * z2
                if z < depth[yy][xx]:
                    depth[yy][xx] = z
                    px[yy][xx] = col
    raw = b"".join(b"\x00" + bytes(c for p in row for c in p) for row in px)
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    png = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
           + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))
    with open(path, "wb") as f:
        f.write(png)


if __name__ == "__main__":
    os.makedirs(OUT, exist_ok=True)
    for name, tris in (("skull_s_f", skull()), ("enginerr_s_f", engineer()), ("cathedrail_s_f", cathedral())):
        write_stl(os.path.join(OUT, name + ".stl"), tris, "sample model " + name)
        render_png(os.path.join(OUT, name + ".png"), tris)
        print(name, len(tris), "triangles")
